// Stand-in for the Qiniu cloud upload SDK 7.x: per-upload options. The app passes none (null),
// so it has no members.
package com.qiniu.android.storage;

public class UploadOptions {
}
