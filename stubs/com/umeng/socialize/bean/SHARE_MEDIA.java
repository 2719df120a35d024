// Stand-in for the Umeng social SDK's platform enum (the real SDK is not available).
package com.umeng.socialize.bean;

/**
 * Only two platforms; the SDK's enum has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
