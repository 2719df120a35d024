// Stand-in for the Umeng social SDK's share callback interface (the real SDK is not available).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Only onStart and onResult; the SDK's listener also has onError and onCancel.
 */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);
}
