package com.talbemex.tss;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.talbemex.tss";
  public static final String BUILD_TYPE = "release";
  public static final String AccountAreaServicePath = "v1/api/account-area-service/";
  public static final String AccountAreaServicePathId = "v1/api/account-area-service/{serviceId}/";
  public static final String AccountAreaServicePathIdNeo = "v1/neo-partitions/{uuid}/status/";
  public static final String AccountAreaServicePathIdParadox = "v1/paradox-partitions/{uuid}/status/";
  public static final String AccountAreaServicePathIdVesta = "v1/vesta-partitions/{uuid}/status/";
  public static final String AccountPGMServicePath = "v1/api/account-pgm-service/";
  public static final String AccountPGMServicePathId = "v1/api/account-pgm-service/{serviceId}/";
  public static final String AccountPGMServicePathIdNeo = "v1/neo-pgms/{uuid}/status/";
  public static final String AccountPGMServicePathIdParadox = "v1/paradox-pgms/{uuid}/status/";
  public static final String AccountPGMServicePathIdVesta = "v1/vesta-pgms/{uuid}/status/";
  public static final String AccountServicePath = "v1/api/account-service/";
  public static final String AccountZoneServicePath = "v1/api/area-zone-service/";
  public static final String AccountZoneServicePathId = "v1/api/area-zone-service/{serviceId}/";
  public static final String AccountZoneServicePathIdNeo = "v1/neo-zones/{uuid}/status/";
  public static final String AccountZoneServicePathIdParadox = "v1/paradox-zones/{uuid}/status/";
  public static final String AccountZoneServicePathIdVesta = "v1/vesta-zones/{uuid}/status/";
  public static final String AndroidPath = "v1/api/fcm/device/";
  public static final String AndroidPathID = "v1//api/fcm/device/{registrationId}/";
  public static final String AppCustomizationPath = "v1/customizations/";
  public static final String CompaniesMineData = "v1/companies/mine/";
  public static final String DahuaDevicePath = "v1/dahua-devices/{uuid}/";
  public static final String DevicePath = "v1/devices/";
  public static final String DevicePathId = "v1/api/device/{locationId}";
  public static final String EventPath = "v2/notifications/";
  public static final String HikvisionDevicePath = "v1/hikvision-devices/{uuid}/";
  public static final String HyundaiDevicePath = "v1/hyundai-devices/{uuid}/";
  public static final String InputMotionDetectionPathId = "v1//api/motion-detection-service/";
  public static final String InputMotionDetectionPathIdNeo = "v1/neo-zones/{uuid}/status/";
  public static final String InputMotionDetectionPathIdParadox = "v1/paradox-zones/{uuid}/status/";
  public static final String InputMotionDetectionPathIdVesta = "v1/vesta-zones/{uuid}/status/";
  public static final String LocationPath = "v1/places/";
  public static final String NewAuth = "v1/auth/";
  public static final String NewDeleteAuth = "v1/auth/{refresh_jti}";
  public static final String NewPassRecover = "v1/auth/reset-tokens/";
  public static final String NewRefreshAuth = "v1/auth/";
  public static final String ParadoxDevicePath = "v1/paradox-devices/{uuid}/";
  public static final String ParadoxDevicePathAreas = "v1/paradox-devices/{uuid}/partitions/";
  public static final String ParadoxDevicePathPGM = "v1/paradox-devices/{uuid}/pgms/";
  public static final String ProfilePath = "v1/users/me/";
  public static final String RefreshVestaDeviceInstallation = "v1/vesta-devices/{uuid}/";
  public static final String SendToKenFCM = "v1/fcm-devices/";
  public static final String ServiceRelationshipPath = "v1/links/{place_uuid}/";
  public static final String ServiceRelationshipPathUuid = "v1/links/";
  public static final String TokenPath = "v1/oauth2/access_token/";
  public static final String TycoDevicePath = "v1/neo-devices/{uuid}/";
  public static final String TycoDevicePathAreas = "v1/neo-devices/{uuid}/partitions/";
  public static final String TycoDevicePathPGM = "v1/neo-devices/{uuid}/pgms/";
  public static final String URL_BASE = "https://api.alarm-service.example/api/";
  public static final String UserPath = "v1/users/";
  public static final String UserPathID = "v1/users/{uuid}/";
  public static final String UserPathMe = "v1/users/me/";
  public static final String VestaDevicePath = "v1/vesta-devices/{uuid}/";
  public static final String VestaDevicePathAreas = "v1/vesta-devices/{uuid}/partitions/";
  public static final String VestaDevicePathPGM = "v1/vesta-devices/{uuid}/pgms/";
  public static final String VestaGetPirCam = "v1/vesta-zones/{vst_zone_uuid}/media-event/";
  public static final Boolean WANTCRASHLYTICSON = true;
  public static final int VERSION_CODE = 119;
  public static final String VERSION_NAME = "1.6.9";
}
