package com.libtxim.utils.txcos;

public class BizServer {
    /** The token for uploading to the cloud store, from the user's last game. */
    public static String cosToken;
}
