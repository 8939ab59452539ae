/*
 * Lists the photo URLs from the fragment's arguments and routes each row's callback:
 * "download_photo" saves the photo through download, and any other action shares it. download
 * fetches the image and writes it on the IO dispatcher, then reports the outcome in a snackbar on
 * the main thread.
 */
package com.talbemex.tss.view.mainactivity

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.talbemex.tss.R
import com.talbemex.tss.adapters.PirCamAdapterList
import com.talbemex.tss.common.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The photos a PIR camera took for an event ("linked_media"): each can be saved or shared.
 */
class PirCamFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_pircam, container, false)
        val adapter = PirCamAdapterList { photo, action ->
            if (action == "download_photo") download(photo) else share(photo)
        }
        adapter.setContex(requireContext())
        val list = root.findViewById<RecyclerView>(R.id.lv_pircam)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.submitList(arguments?.getStringArrayList("linked_media") ?: arrayListOf())
        return root
    }

    /** Saves the photo in the phone's downloads, as the video screen saves its snapshots. */
    private fun download(photo: String) {
        val resolverContext = requireContext().applicationContext
        val resolver = resolverContext.contentResolver
        CoroutineScope(Dispatchers.Main).launch {
            val saved = withContext(Dispatchers.IO) {
                runCatching {
                    // Picasso's get() loads synchronously, so it stays inside the IO block; a
                    // failed load throws, and runCatching turns that into saved = false.
                    val bitmap = Picasso.with(resolverContext).load(photo).get()
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.TITLE, "TSS")
                    // The file name is the URL's last path segment: "media/42/p1.jpg" gives
                    // "p1.jpg", and a URL without a slash is used whole.
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, photo.substringAfterLast('/'))
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // MediaStore.Downloads and RELATIVE_PATH exist only from Android Q, so older
                    // versions insert into the general images collection.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                        resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    } else {
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    }
                    // A null uri from insert throws here and also ends as saved = false; use
                    // closes the stream after the JPEG is written at quality 90.
                    resolver.openOutputStream(uri!!).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }.isSuccess
            }
            // view is null when the fragment's view is gone by the time the save ends; the message
            // is then dropped.
            view?.let {
                Util.displaySnackBar(it, getString(if (saved) R.string.saving_image_in_gallery else R.string.error_saving_image_in_gallery), requireContext())
            }
        }
    }

    private fun share(photo: String) {
        // Shares the photo's URL as plain text, not the image bytes, in a chooser titled with
        // R.string.pircam.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, photo)
        startActivity(Intent.createChooser(send, getString(R.string.pircam)))
    }
}
