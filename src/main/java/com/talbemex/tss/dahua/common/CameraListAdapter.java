/*
 * Feeds a list of ChannelCameras into rows showing a camera icon and name, with one highlighted
 * row. The highlight is kept two ways: selectedPosition, set from outside and applied in getView
 * on each redraw, and lastSelectedRow, which a click uses to unhighlight the earlier row directly.
 * A click reports its camera through the optional CameraListReceiver.
 */
package com.talbemex.tss.dahua.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talbemex.tss.R;
import com.talbemex.vss.dahua.common.Camera;
import com.talbemex.vss.dahua.common.ChannelCameras;

import java.util.List;

public class CameraListAdapter extends ArrayAdapter
{
    public interface CameraListReceiver
    {
        void onCameraSelected(ChannelCameras camera);
    }

    private Context context;
    private CameraListReceiver receiver;
    /**
     * -1 means no row is highlighted; any other value is the index getView compares against on
     * every redraw.
     */
    private int selectedPosition = -1;
    /**
     * A click does not update selectedPosition, so after a later redraw the highlight returns to
     * selectedPosition unless the receiver calls setSelectedPosition.
     */
    private View lastSelectedRow;

    public CameraListAdapter(Context context, int resource, List<ChannelCameras> cameras)
    {
        super(context, resource, cameras);
        this.context = context;
    }

    public void setReceiver(CameraListReceiver receiver)
    {
        this.receiver = receiver;
    }

    /**
     * getPosition returns -1 when the camera is not in the list, which clears the highlight
     * instead of selecting a row.
     */
    public void drawSelectedCamera(Camera camera)
    {
        this.setSelectedPosition(this.getPosition(camera));
    }

    /**
     * notifyDataSetChanged makes the list redraw its rows, so getView applies the new selection.
     */
    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_element_camera, viewGroup, false);
        final ChannelCameras camera = (ChannelCameras) this.getItem(position);
        ImageView imageRow = rowView.findViewById(R.id.ivCameraIcon);
        TextView txtRow = rowView.findViewById(R.id.tvCameraName);
        String cameraName = String.valueOf(camera.getName());

        if ((cameraName != null) && !cameraName.equals(" ") && !cameraName.equals("")) {
            txtRow.setText(cameraName);
        } else {
            txtRow.setText(this.getContext().getString(R.string.camera_no_name));
        }
        // Each row starts in the unselected look; only the row matching selectedPosition is
        // switched to the selected look and remembered for the next click.
        showUnSelected(rowView);
        if ((selectedPosition != -1) && (selectedPosition == position)) {
            lastSelectedRow = rowView;
            showSelected(rowView);
        }
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Resets the earlier highlighted row first so it loses its highlight; while
                // lastSelectedRow is still null, nothing is reset.
                if (lastSelectedRow != null) {
                    showUnSelected(lastSelectedRow);
                }
                lastSelectedRow = v;
                showSelected(v);
                if (receiver != null) {
                    receiver.onCameraSelected(camera);
                }
            }
        });
        return rowView;
    }

    private void showSelected(View rowView)
    {
        int[] attrs = {R.attr.mainColor};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        // Falls back to color 0 when the theme does not define mainColor; the TypedArray is
        // recycled once the color is read.
        int mainColor = ta.getColor(0, 0);

        ta.recycle();
        ImageView imageRow = rowView.findViewById(R.id.ivCameraIcon);
        TextView txtRow = rowView.findViewById(R.id.tvCameraName);

        imageRow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_videocam_green_48));
        txtRow.setTextColor(mainColor);
    }

    private void showUnSelected(View rowView)
    {
        ImageView imageRow = rowView.findViewById(R.id.ivCameraIcon);
        TextView txtRow = rowView.findViewById(R.id.tvCameraName);

        imageRow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_videocam_grey_48dp));
        txtRow.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }
}
