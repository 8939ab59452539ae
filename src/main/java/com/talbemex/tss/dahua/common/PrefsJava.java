/*
 * Keeps app settings and playback session values as key/value pairs in one private
 * SharedPreferences file, through static setter and getter pairs that must agree on the key
 * string. Each setter gets the file through getSharedPreferences, opens an editor, puts one value
 * (or removes keys) and commits before returning. Each getter reads the same file and returns a
 * fixed default when the key is absent. The file is the only state, and it is shared by every
 * caller in the process, so a write through any method is seen by later reads whatever Context was
 * passed. No call order is required, but reading before any write yields the defaults.
 */
package com.talbemex.tss.dahua.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbemex.tss.VssAplication;

public class PrefsJava {
    /**
     * Name of the single preferences file. Changing it would strand every value already saved
     * under the old name, because all getters would then read a new, empty file.
     */
    private static final String APP_SETTINGS_FILE = "BACK_SHAREDP";

    // not allowing the object can be instantiated
    private PrefsJava(){}

    /**
     * A null context falls back to the application instance, so every accessor here accepts null.
     * Both branches open the same named file, so values written
     * through either path are visible to the other.
     */
    private static SharedPreferences getSharedPreferences(Context context){
        if (context != null) {
            return context.getSharedPreferences(APP_SETTINGS_FILE, Context.MODE_PRIVATE);
        }else{
            return VssAplication.getInstance().getSharedPreferences(APP_SETTINGS_FILE, Context.MODE_PRIVATE);
        }
    }

    /**
     * Stores the string under BACK_SHARED_TOKEN, the key getToken reads. Passing null removes the
     * entry, since SharedPreferences treats a null string put as a remove, so getToken then
     * returns null.
     */
    public static void setToken(Context context, String token){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("BACK_SHARED_TOKEN", token);
        // commit writes to disk synchronously on the calling thread, so the value is persisted
        // when the method returns. Every setter and remover below ends the same way.
        editor.commit();
    }

    /**
     * Stored under FCM_TOKEN and read back by getFCMToken, which returns null when nothing is
     * saved.
     */
    public static void setFCMToken(Context context, String token){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("FCM_TOKEN", token);
        editor.commit();
    }

    /**
     * The string passed as token is saved under CONNECTION_TYPE and read back by
     * getConnectionType, which defaults to null.
     */
    public static void setConnectionType(Context context, String token){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("CONNECTION_TYPE", token);
        editor.commit();
    }

    /**
     * Written under NEXT_PAGE_EVENTS, which is read by getPagesEvents. That getter falls back to
     * an empty string, not null.
     */
    public static void setNextPage(Context context, String page){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("NEXT_PAGE_EVENTS", page);
        editor.commit();
    }

    /**
     * The color is kept as an unparsed string under CUSTOM_COLOR. getCustomColor returns null if
     * it was never set.
     */
    public static void setCustomColor(Context context, String color){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("CUSTOM_COLOR", color);
        editor.commit();
    }

    /**
     * Pairs with getNextPageLocatioID through the NEXT_PAGE_EVENTS_LOCATIONID key, with null as
     * the default.
     */
    public static void setNextPageLocationId(Context context, String locationId){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("NEXT_PAGE_EVENTS_LOCATIONID", locationId);
        editor.commit();
    }

    /**
     * Read back by getPhoneEmergencyNumber, which returns an empty string when the key is absent.
     */
    public static void setEmergencyPhoneNumber(Context context, String number){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("PHONE_NUMBER_EMERGENCY", number);
        editor.commit();
    }

    /**
     * Read back by getSMSNumber. An unset number comes back as an empty string.
     */
    public static void setSMSNumber(Context context, String number){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("SMS_NUMBER", number);
        editor.commit();
    }

    /**
     * Stored under BACK_ZONE_ERROR. getZoneError returns null when no value has been saved.
     */
    public static void setZoneError(Context context, String value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("BACK_ZONE_ERROR", value);
        editor.commit();
    }

    /**
     * Uses its own key, separate from BACK_SHARED_TOKEN, so setting the refresh token leaves the
     * token written by setToken unchanged.
     */
    public static void setRefreshToken(Context context, String value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putString("BACK_SHARED_TOKEN_REFRESH", value);
        editor.commit();
    }

    /**
     * Stored as an int. getGridNumber returns 0 when unset, so a stored 0 cannot be told apart
     * from an absent value.
     */
    public static void setGridNumber(Context context, int value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putInt("NUMBER_OF_GRID", value);
        editor.commit();
    }

    /**
     * Each last-port setter has its own int key, and the numbers in the method names and keys
     * differ: grid 2 uses LAST_PORT_GRID_21, 3 uses _43, 4 uses _44, 5 uses _65 and 6 uses _66.
     * The getter with the same number reads the matching key.
     */
    public static void setLastPortGrid1(Context context, int value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putInt("LAST_PORT_GRID_1", value);
        editor.commit();
    }

    public static void setLastPortGrid2(Context context, int value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putInt("LAST_PORT_GRID_21", value);
        editor.commit();
    }

    public static void setLastPortGrid3(Context context, int value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putInt("LAST_PORT_GRID_43", value);
        editor.commit();
    }

    public static void setLastPortGrid4(Context context, int value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putInt("LAST_PORT_GRID_44", value);
        editor.commit();
    }

    public static void setLastPortGrid5(Context context, int value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putInt("LAST_PORT_GRID_65", value);
        editor.commit();
    }

    public static void setLastPortGrid6(Context context, int value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putInt("LAST_PORT_GRID_66", value);
        editor.commit();
    }

    /**
     * Kept under LAST_PORT_OTHERS_GRIDS and read back by getLastPortMultiGrids.
     */
    public static void setLastPortOthersGrids(Context context, int value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putInt("LAST_PORT_OTHERS_GRIDS", value);
        editor.commit();
    }

    /**
     * Clears only LAST_PORT_GRID_1 and LAST_PORT_OTHERS_GRIDS, in one commit. Ports saved for
     * grids 2 to 6 keep their values. Afterwards getLastPortGrid1 and getLastPortMultiGrids return
     * 0, just as if they had never been set.
     */
    public static void remmovePortSurfaceNumber(Context context){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();

        editor.remove("LAST_PORT_GRID_1");
        editor.remove("LAST_PORT_OTHERS_GRIDS");

        editor.commit();
    }

    /**
     * Live-play handle values are longs, one key per grid number. Their getters default to 0, so a
     * handle of 0 reads the same as a missing one.
     */
    public static void setRealPlayHandlerGrid1(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAY_HANDLER_GRID_1", value);
        editor.commit();
    }

    public static void setRealPlayHandlerGrid21(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAY_HANDLER_GRID_21", value);
        editor.commit();
    }

    public static void setRealPlayHandlerGrid43(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAY_HANDLER_GRID_43", value);
        editor.commit();
    }

    public static void setRealPlayHandlerGrid44(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAY_HANDLER_GRID_44", value);
        editor.commit();
    }

    public static void setRealPlayHandlerGrid65(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAY_HANDLER_GRID_65", value);
        editor.commit();
    }

    public static void setRealPlayHandlerGrid66(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAY_HANDLER_GRID_66", value);
        editor.commit();
    }


    /**
     * These keys use the REAL_PLAYBACK_HANDLER_GRID_ prefix, not REAL_PLAY_HANDLER_GRID_, so a
     * live-play value and a playback value for the same grid number are stored side by side
     * without overwriting each other.
     */
    public static void setPlayBackHandlerGrid1(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAYBACK_HANDLER_GRID_1", value);
        editor.commit();
    }

    public static void setPlayBackHandlerGrid21(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAYBACK_HANDLER_GRID_21", value);
        editor.commit();
    }

    public static void setPlayBackHandlerGrid43(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAYBACK_HANDLER_GRID_43", value);
        editor.commit();
    }

    public static void setPlayBackHandlerGrid44(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAYBACK_HANDLER_GRID_44", value);
        editor.commit();
    }

    public static void setPlayBackHandlerGrid65(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAYBACK_HANDLER_GRID_65", value);
        editor.commit();
    }

    public static void setPlayBackHandlerGrid66(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAYBACK_HANDLER_GRID_66", value);
        editor.commit();
    }

    /**
     * Read back by getRealLastPLayHandlerMultiGrids, with 0 as the default.
     */
    public static void setRealPlayHandlerLastMultiGrids(Context context, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong("REAL_PLAY_HANDLER_LAST_MULTI_GRIDS", value);
        editor.commit();
    }

    /**
     * Removes only the grid 1 and last-multi-grid live-play handles. The grid 21 to 66 live-play
     * keys and all playback keys remain.
     */
    public static void removeAllRealPlayHandlers(Context context){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();

        editor.remove("REAL_PLAY_HANDLER_GRID_1");
        editor.remove("REAL_PLAY_HANDLER_LAST_MULTI_GRIDS");
        editor.commit();
    }

    /**
     * The key is the player number as decimal text: player 3 stores its value under "3".
     * getPLayBackHandler(context, 3L) builds the same "3" from a long, so the pair matches for any
     * int value, including negatives such as -1 giving "-1".
     */
    public static void setPlayBackHandler(Context context,int player, long value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();

        // These digit-only keys share the file with the named keys. None of the fixed key strings
        // here consists of digits only, but a digit-only name passed to setSomeBooleanValue would
        // land on the same entry.
        String handlerPrefName = String.valueOf(player);

        editor.putLong(handlerPrefName, value);
        editor.commit();
    }

    /**
     * Saved under NUMBER_OF_SURFACE_SELECTED. getSurfaceNumberSelect returns 0 when unset.
     */
    public static void setSurfaceNumberSelect(Context context, int value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putInt("NUMBER_OF_SURFACE_SELECTED", value);
        editor.commit();
    }

    /**
     * The caller picks the key. Putting a boolean under a key that already holds another type
     * replaces that value, and a later typed getter for the old type on that key throws
     * ClassCastException.
     */
    public static void setSomeBooleanValue(Context context, String valueName, boolean value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putBoolean(valueName, value);
        editor.commit();
    }

    /**
     * Stored under DIALOG_SMS_IS_SHOW. getSmsIsShow returns false until something is written.
     */
    public static void setSmsIsShow(Context context, boolean value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putBoolean("DIALOG_SMS_IS_SHOW", value);
        editor.commit();
    }

    /**
     * Kept under PLAYBACK_SOUND_IS_ON. Read as false when absent, so sound counts as off until it
     * is set to true.
     */
    public static void setIsPLayBackSoundOn(Context context, boolean value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putBoolean("PLAYBACK_SOUND_IS_ON", value);
        editor.commit();
    }

    /**
     * Key BACKGROUND_LOCATION_ACEPT, read by getBackLocationIsShow with false as the default.
     */
    public static void setBackLocationIsShow(Context context, boolean value){
        SharedPreferences localSharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putBoolean("BACKGROUND_LOCATION_ACEPT", value);
        editor.commit();
    }

    /**
     * Returns null both when no token was ever stored and after setToken was called with null.
     */
    public static String getToken(Context context){
        return getSharedPreferences(context).getString("BACK_SHARED_TOKEN", null);
    }

    public static String getFCMToken(Context context){
        return getSharedPreferences(context).getString("FCM_TOKEN", null);
    }

    public static String getConnectionType(Context context){
        return getSharedPreferences(context).getString("CONNECTION_TYPE", null);
    }

    /**
     * The empty-string default means callers cannot tell a stored empty page value from one that
     * was never written.
     */
    public static String getPagesEvents(Context context){
        return getSharedPreferences(context).getString("NEXT_PAGE_EVENTS", "");
    }

    /**
     * Gives an empty string rather than null when no number is stored.
     */
    public static String getSMSNumber(Context context){
        return getSharedPreferences(context).getString("SMS_NUMBER", "");
    }

    public static String getZoneError(Context context){
        return getSharedPreferences(context).getString("BACK_ZONE_ERROR", null);
    }

    public static String getNextPageLocatioID(Context context){
        return getSharedPreferences(context).getString("NEXT_PAGE_EVENTS_LOCATIONID", null);
    }

    public static String getCustomColor(Context context){
        return getSharedPreferences(context).getString("CUSTOM_COLOR", null);
    }

    public static String getRefreshToken(Context context){
        return getSharedPreferences(context).getString("BACK_SHARED_TOKEN_REFRESH", null);
    }

    /**
     * Like getSMSNumber, falls back to an empty string, so callers can test with isEmpty without a
     * null check.
     */
    public static String getPhoneEmergencyNumber(Context context){
        return getSharedPreferences(context).getString("PHONE_NUMBER_EMERGENCY", "");
    }

    /**
     * Returns 0 when unset. A getter reading a key that holds a non-int value throws
     * ClassCastException, which also applies to the int getters below.
     */
    public static int getGridNumber(Context context){
        return getSharedPreferences(context).getInt("NUMBER_OF_GRID", 0);
    }

    /**
     * Reads the key written by setLastPortGrid1. It returns 0 after remmovePortSurfaceNumber
     * clears it.
     */
    public static int getLastPortGrid1(Context context){
        return getSharedPreferences(context).getInt("LAST_PORT_GRID_1", 0);
    }

    public static int getLastPortGrid2(Context context){
        return getSharedPreferences(context).getInt("LAST_PORT_GRID_21", 0);
    }

    public static int getLastPortGrid3(Context context){
        return getSharedPreferences(context).getInt("LAST_PORT_GRID_43", 0);
    }

    public static int getLastPortGrid4(Context context){
        return getSharedPreferences(context).getInt("LAST_PORT_GRID_44", 0);
    }

    public static int getLastPortGrid5(Context context){
        return getSharedPreferences(context).getInt("LAST_PORT_GRID_65", 0);
    }

    public static int getLastPortGrid6(Context context){
        return getSharedPreferences(context).getInt("LAST_PORT_GRID_66", 0);
    }

    /**
     * Reads LAST_PORT_OTHERS_GRIDS, the key written by setLastPortOthersGrids and cleared by
     * remmovePortSurfaceNumber.
     */
    public static int getLastPortMultiGrids(Context context){
        return getSharedPreferences(context).getInt("LAST_PORT_OTHERS_GRIDS", 0);
    }

    /**
     * Returns 0 when the grid 1 live-play handle is absent, including after
     * removeAllRealPlayHandlers.
     */
    public static long getRealPLayHandlerGrid1(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAY_HANDLER_GRID_1", 0);
    }

    public static long getRealPLayHandlerGrid21(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAY_HANDLER_GRID_21", 0);
    }

    public static long getRealPLayHandlerGrid43(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAY_HANDLER_GRID_43", 0);
    }

    public static long getRealPLayHandlerGrid44(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAY_HANDLER_GRID_44", 0);
    }

    public static long getRealPLayHandlerGrid65(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAY_HANDLER_GRID_65", 0);
    }

    public static long getRealPLayHandlerGrid66(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAY_HANDLER_GRID_66", 0);
    }

    /**
     * The playback getters read the REAL_PLAYBACK_HANDLER_GRID_ keys written by the
     * setPlayBackHandlerGrid setters, each defaulting to 0.
     */
    public static long getPLayBackHandlerGrid1(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAYBACK_HANDLER_GRID_1", 0);
    }

    public static long getPLayBackHandlerGrid21(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAYBACK_HANDLER_GRID_21", 0);
    }

    public static long getPLayBackHandlerGrid43(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAYBACK_HANDLER_GRID_43", 0);
    }

    public static long getPLayBackHandlerGrid44(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAYBACK_HANDLER_GRID_44", 0);
    }

    public static long getPLayBackHandlerGrid65(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAYBACK_HANDLER_GRID_65", 0);
    }

    public static long getPLayBackHandlerGrid66(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAYBACK_HANDLER_GRID_66", 0);
    }

    /**
     * Reads REAL_PLAY_HANDLER_LAST_MULTI_GRIDS. It returns 0 after removeAllRealPlayHandlers
     * clears that key.
     */
    public static long getRealLastPLayHandlerMultiGrids(Context context){
        return getSharedPreferences(context).getLong("REAL_PLAY_HANDLER_LAST_MULTI_GRIDS", 0);
    }


    /**
     * Looks up the entry written by setPlayBackHandler for the same player number. It returns 0
     * when that player has no saved value.
     */
    public static long getPLayBackHandler(Context context, long player){
        long defValue = 0;

        // If the numeric key holds a boolean written through setSomeBooleanValue, getLong throws
        // ClassCastException instead of returning the default.
        return getSharedPreferences(context).getLong(String.valueOf(player), defValue);
    }


    /**
     * Returns 0 until setSurfaceNumberSelect stores a value.
     */
    public static int getSurfaceNumberSelect(Context context){
        return getSharedPreferences(context).getInt("NUMBER_OF_SURFACE_SELECTED", 0);
    }

    /**
     * Returns false for an absent key. A key holding a non-boolean value throws
     * ClassCastException.
     */
    public static boolean getSomeBooleanValue(Context context, String valueName){
        return getSharedPreferences(context).getBoolean(valueName, false);
    }

    /**
     * Read as false when absent, so the dialog counts as not shown until setSmsIsShow(true) is
     * called.
     */
    public static boolean getSmsIsShow(Context context){
        return getSharedPreferences(context).getBoolean("DIALOG_SMS_IS_SHOW", false);
    }

    public static boolean getIsPLayBackSoundOn(Context context){
        return getSharedPreferences(context).getBoolean("PLAYBACK_SOUND_IS_ON", false);
    }

    /**
     * Reads BACKGROUND_LOCATION_ACEPT, written by setBackLocationIsShow, and returns false when it
     * was never stored.
     */
    public static boolean getBackLocationIsShow(Context context){
        return getSharedPreferences(context).getBoolean("BACKGROUND_LOCATION_ACEPT", false);
    }
}
