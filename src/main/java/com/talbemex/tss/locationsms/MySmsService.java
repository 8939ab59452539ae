/*
 * Runs a foreground service that, on a start command carrying a phone number and a delay, sends
 * one SMS with the device coordinates, battery level and cell signal strength, then stops itself.
 * Location arrives through a fused location callback that is registered on every start command and
 * removed in onDestroy. The callback writes coordinates into fields that a Timer task reads later
 * on its own thread. Before sending, the task collects battery and signal readings and builds a
 * message with either a map link or a no-status placeholder. A stop command cancels the pending
 * Timer, removes the notification and ends the service; the notification's Cancel button sends
 * that same command.
 */
package com.talbemex.tss.locationsms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talbemex.tss.R;
import com.talbemex.tss.VssAplication;
import com.talbemex.tss.view.mainactivity.MainActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Marked for API 21 and up. Location reaches this class through locationCallback, not through the
 * LocationListener methods, whose bodies are empty.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MySmsService extends Service implements LocationListener {
    //Variables para los constantes de los foregroundServices
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    /**
     * Actions read by onStartCommand; the stop action is also what the notification's Cancel
     * button sends back to this service.
     */
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    private static final String TAG_FOREGROUND_SERVICE = "FOREGROUND_SERVICE";
    private static final String CHANNEL_NAME = "My Background Service";
    private static final int REQUEST_CODE_SERVICE_SMS = 1;
    /**
     * One id serves both notify and startForeground, so both calls show the same notification
     * rather than two.
     */
    private static final int SERVICE_SMS_ID = 1;
    private static final String CHANNEL_ID="SERVICIO SMS";
    /**
     * 2 * 60 * 1000 = 120000 ms, so fixes are requested about every two minutes; with a send delay
     * shorter than that, the SMS can go out before any fix has arrived.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 2*60*1000;
    private LocationSettingsRequest locationSettingsRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationManager locationManager;
    private Location currentLocation;
    private LocationRequest locationRequest;
    /**
     * Latest coordinates from locationCallback; both stay 0 until a fix arrives, and the send task
     * treats a pair with either value at 0 as having no fix.
     */
    double myCurrentLocationLat=0,myCurrentLocationLong=0;
    /**
     * Battery and signal text, filled by the Timer task just before the message is built.
     */
    String mstatus="",mpercentageLevelSignal="";
    /**
     * Milliseconds to wait before sending, and the destination number; both are read from the
     * start intent's extras.
     */
    long delay=0;
    String phoneNo="";
    /**
     * Created on the first start command and set back to null when a stop command cancels it.
     */
    private Timer timer;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is driven only by start intents carrying the actions
        // above.
        return null;
    }
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("SMS SERVICE", "My foreground service onCreate().");
        // The request and client are built once here and reused by every startLocationUpdates
        // call.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);  // according to your app
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(VssAplication.getInstance());
    }
    /**
     * Delivers fused updates on the looper passed to requestLocationUpdates and keeps only the
     * newest location of each batch; the Timer thread reads the fields it writes.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location = locationResult.getLastLocation();
            Log.d("Locations", location.getLatitude() + "," + location.getLongitude());
            myCurrentLocationLat=location.getLatitude();
            myCurrentLocationLong=location.getLongitude();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the action check, so every command requests updates, the stop command
        // included. A sticky restart delivers a null intent, which registers updates but schedules
        // nothing.
        startLocationUpdates();
        if (intent != null) {
            String action = intent.getAction();

            if (action != null) {
                switch (action) {
                    case ACTION_START_FOREGROUND_SERVICE:
                        startForegroundService();
                        // getExtras() must not be null here. A missing delay reads as 0, so the
                        // task runs at once; a negative delay makes timer.schedule throw
                        // IllegalArgumentException.
                        phoneNo=intent.getExtras().getString("phoneNO");
                        delay=intent.getExtras().getLong("delay");
                        Toast.makeText(MySmsService.this,getString(R.string.sms_will_send),Toast.LENGTH_LONG).show();

                        // Sends the SMS once the requested delay has passed
                        if (timer == null) timer = new Timer();
                        // Copied into a local, so a later start command that changes phoneNo does
                        // not redirect this task.
                        final String number = phoneNo;
                        // Runs once on the Timer's background thread, not on the main thread.
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                int stateBatery=0;
                                String stateSignal="";
                                // A return of 0 means no battery intent was available, and it
                                // becomes the no_status text below.
                                stateBatery=getBateryLevel();
                                try{
                                    // If the sleep is interrupted, getStateTelephone is skipped
                                    // and stateSignal stays "". That does not match no_status, so
                                    // the message carries an empty signal value followed by %.
                                    Thread.sleep(1000);
                                    stateSignal=getStateTelephone();
                                }catch (InterruptedException e){
                                    e.printStackTrace();
                                }
                                if (stateBatery==0){
                                    mstatus=getString(R.string.no_status);
                                }else{
                                    mstatus=String.valueOf(stateBatery);
                                }
                                if (stateSignal.equals(getString(R.string.no_status))){
                                    mpercentageLevelSignal=getString(R.string.no_status);
                                }else{
                                    mpercentageLevelSignal=stateSignal;
                                }

                                // Example: lat 10.5 and long -20.25 give the current_location
                                // text, a map URL ending in q=10.5,-20.25, then the battery and
                                // signal lines, each value followed by %.
                                if (myCurrentLocationLat!=0 && myCurrentLocationLong!=0) {
                                    final String SMS =getString(R.string.current_location)+"\n"+"https://maps.google.com/?q=" + myCurrentLocationLat+","+myCurrentLocationLong+"\n"+getString(R.string.batery_level)+mstatus+"%\n"+getString(R.string.signal_level)+mpercentageLevelSignal+"%";
                                        System.out.println("Wait, what..:");
                                        sendSMS(number, SMS);
                                    // One message per service run. stopSelf leads to onDestroy,
                                    // which removes the location updates.
                                    stopSelf();
                                    Log.d("SMSSERVICE","Service Send!!!!!!!!!  AND stop the service now!!!!!!!!!!!!!!!!!!!!!!!!");
                                }else{
                                    // With no fix, the no_status text replaces the link.
                                    final String SMS =getString(R.string.current_location)+getString(R.string.no_status)+"\n"+getString(R.string.batery_level)+mstatus+"%\n"+getString(R.string.signal_level)+mpercentageLevelSignal+"%";
                                    System.out.println("Wait, what..:");
                                    sendSMS(number, SMS);
                                    stopSelf();
                                }
                            }
                        };

                        // A one-shot schedule. A second start command before it fires adds another
                        // task to the same Timer, and each task sends its own SMS.
                        timer.schedule(task, delay);
                        break;
                    case ACTION_STOP_FOREGROUND_SERVICE:
                        // The SMS that was waiting is not sent.
                        if (timer != null) {
                            timer.cancel();
                            // A cancelled Timer takes no new task; the next start makes another.
                            timer = null;
                        }
                        stopForegroundService();
                        // WE CANCELL ALL OF THE ACTIONS
                        Toast  toast= Toast.makeText(getApplicationContext(),getString(R.string.foreground_stop), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                }
            }
        }
        // By returning START_STICKY, we want our service to keep running
        // until it is explicitly stopped, so it returns that constant.
        // The alternatives are START_NOT_STICKY and START_REDELIVER_INTENT.
        return(START_STICKY);
    }
    /**
     * Returns the signal strength as a percentage string, or the no_status text when the reading
     * ends as 0 or -1.
     */
    private String getStateTelephone() {
        TelephonyManager telephonyManager = (TelephonyManager) VssAplication.getInstance().getSystemService(TELEPHONY_SERVICE);
        int asu = 0;
        String phoneSignalStrength="2";
        // From Android P on, the SignalStrength level (0 to 4) is used; if the manager or its
        // SignalStrength is null, asu stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (telephonyManager != null && telephonyManager.getSignalStrength() != null) {
                // Example: level 3 scales to 3 * 100 / 5 = 60 and level 4 to 80; level 0 stays 0
                // and is reported as no_status.
                asu = telephonyManager.getSignalStrength().getLevel();
            }
            // Level 0..4 scaled to a percentage
            asu = asu * 100 / 5;
        } else {
            // Before P, each cell from getAllCellInfo is mapped in turn, and the value from the
            // last cell in the list is the one kept. Levels 4, 3, 2 and 1 become 100, 70, 50 and
            // 20, and level 0 becomes -1.
            try {
                CellInfoCdma cellinfocdma;
                CellInfoGsm cellinfogsm;
                for (CellInfo cellinfo : ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getAllCellInfo()) {
                    if (cellinfo instanceof CellInfoGsm) {
                        cellinfogsm = (CellInfoGsm) cellinfo;
                        CellSignalStrengthGsm gsm = cellinfogsm.getCellSignalStrength();
                        asu = gsm.getLevel();
                        if (asu == 3) {
                            asu = 70;
                        } else if (asu == 4) {
                            asu = 100;
                        } else if (asu == 2) {
                            asu = 50;
                        } else if (asu == 0) {
                            asu = -1;
                        } else if (asu == 1) {
                            asu = 20;
                        }
                    } else if (cellinfo instanceof CellInfoCdma) {
                        cellinfocdma = (CellInfoCdma) cellinfo;
                        CellSignalStrengthCdma cdma = cellinfocdma.getCellSignalStrength();
                        asu = cdma.getLevel();

                        if (asu == 3) {
                            asu = 70;
                        } else if (asu == 4) {
                            asu = 100;
                        } else if (asu == 2) {
                            asu = 50;
                        } else if (asu == 0) {
                            asu = -1;
                        } else if (asu == 1) {
                            asu = 20;
                        }
                    } else if (cellinfo instanceof CellInfoLte) {
                        CellInfoLte cellinfolte;
                        cellinfolte = (CellInfoLte) telephonyManager.getAllCellInfo().get(0);
                        CellSignalStrengthLte lte = cellinfolte.getCellSignalStrength();
                        asu = lte.getLevel();


                        if (asu == 3) {
                            asu = 70;
                        } else if (asu == 4) {
                            asu = 100;
                        } else if (asu == 2) {
                            asu = 50;
                        } else if (asu == 0) {
                            asu = -1;
                        } else if (asu == 1) {
                            asu = 20;
                        }
                    } else {
                        // An unknown cell type ends the loop here; asu keeps whatever the earlier
                        // cells set.
                        throw new Exception("Unknown type of cell signal!");
                    }
                }
            } catch (Exception e) {
                // This catch also takes a null cell list or any other exception from the loop,
                // leaving asu at its last value, which is 0 if no cell was read.
                Log.e("Service", "Unable to obtain cell signal information", e);
            }
        }
        // Both 0 (no reading, or level 0 from P on) and -1 (level 0 before P) give the no_status
        // text.
        if (asu == 0){
            phoneSignalStrength =getString(R.string.no_status);
        }else
        if (asu == -1){
            phoneSignalStrength =getString(R.string.no_status);
        }else {
            phoneSignalStrength =String.valueOf(asu);
        }
        return phoneSignalStrength;
    }






    /**
     * Reads the sticky battery broadcast by registering a null receiver, so nothing stays
     * registered. Returns 0 when no such intent exists and -1 when it lacks EXTRA_LEVEL.
     */
    private int getBateryLevel() {



        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = VssAplication.getInstance().registerReceiver(null, iFilter);

        int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : 0;
        return level;
    }
    /**
     * Uses the calling thread's looper; when called from onStartCommand, that is the main thread.
     * onDestroy removes the same callback.
     */
    private void startLocationUpdates(){
        mFusedLocationClient.requestLocationUpdates(locationRequest,locationCallback,
                Looper.myLooper());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the fused client would keep delivering updates to the callback of a
        // destroyed service.
        mFusedLocationClient.removeLocationUpdates(locationCallback);
        Log.d("SMSSERVICE","Service Destroyed");
    }

    @Override
    public void onProviderEnabled(String provider) {
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }


    /**
     * Sends one text with no sent or delivery intents, so success is never reported back; only an
     * exception thrown by sendTextMessage reaches the catch.
     */
    private void sendSMS(String phoneNumber, String message)
    {
        SmsManager sms = SmsManager.getDefault();
        try {
            sms.sendTextMessage(phoneNumber, null, message, null, null);
        } catch (Exception ex) {

            // Runs on the Timer's thread, which has no Looper for a Toast.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(),"Your SMS sent has failed!", Toast.LENGTH_LONG).show());
            ex.printStackTrace();
        }
    }



    /**
     * From O on, the channel method builds the notification and calls startForeground; below O,
     * the notification is built here without a channel.
     */
    private void startForegroundService() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID, CHANNEL_NAME);
        } else {
            Intent notificationIntent = new Intent();

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, 0);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this);
            notification.setWhen(System.currentTimeMillis());
            notification.setSmallIcon(R.mipmap.ic_launcher);


            String text = getResources().getString(
                    R.string.service_sms_background);

            notification.setContentText(text);
            notification.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(text));
            notification.setSmallIcon(R.drawable.ic_stat_name_notification);
            notification.setPriority(NotificationCompat.PRIORITY_MAX);
            notification.setDefaults(NotificationCompat.DEFAULT_SOUND);
            notification.setVibrate(new long[] { 1, 1, 1});
            notification.setFullScreenIntent(pendingIntent, true);
            //NOTIFICATION_CANCEL_SERVICE
            Intent cancelIntent = new Intent(this, MySmsService.class);

            cancelIntent.setAction(ACTION_STOP_FOREGROUND_SERVICE);

            // The Cancel button delivers ACTION_STOP_FOREGROUND_SERVICE to onStartCommand of this
            // service.
            PendingIntent stopService = PendingIntent.getService(this,REQUEST_CODE_SERVICE_SMS, cancelIntent, 0);
            notification.addAction(new NotificationCompat.Action(R.drawable.ic_baseline_cancel_schedule_send_24,"Cancel", stopService));


            NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mgr.notify(SERVICE_SMS_ID, notification.build());
            //Build the notification for it
            startForeground(SERVICE_SMS_ID, notification.build());

        }
    }


    /**
     * Creates the channel first, because from O on a notification needs an existing channel. It
     * then builds and posts the ongoing notification and promotes the service to the foreground.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName) {


        Intent notificationIntent=new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        // Tapping the notification opens MainActivity with its parent stack built by
        // TaskStackBuilder.
        pendingIntent = stackBuilder.getPendingIntent(REQUEST_CODE_SERVICE_SMS, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationChannel notificationChannel =
                new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_DEFAULT);


        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);




        Intent cancelIntent = new Intent(this, MySmsService.class);

        cancelIntent.setAction(MySmsService.ACTION_STOP_FOREGROUND_SERVICE);

        // Like the pre-O path, this makes the Cancel button send the stop action to this service.
        PendingIntent stopPendingIntent = PendingIntent.getService(this,0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String body = getResources().getString(R.string.service_sms);
        String title = getResources().getString(R.string.service_sms_background);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
       // setOngoing keeps the notification from being swiped away. The second setStyle call
       // replaces the first, so the expanded text is the title string.
       Notification notification = builder
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_stat_name_notification)
                .setContentTitle(body)
                .setContentText(title)
                .setTicker(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_baseline_cancel_schedule_send_24, getString(R.string.cancel), stopPendingIntent)
                .build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(SERVICE_SMS_ID, builder.build());





        // Called last, so the channel already exists when the service is promoted.
        startForeground(SERVICE_SMS_ID, notification);

    }

    /**
     * Reached from the stop action after the Timer is cancelled; stopSelf leads to onDestroy,
     * which removes the location updates.
     */
    private void stopForegroundService()
    {
        Log.d(TAG_FOREGROUND_SERVICE, "Stop foreground service.");
        // Stop foreground service and remove the notification.
        stopForeground(true);
        // Stop the foreground service.
        stopSelf();
    }



}
