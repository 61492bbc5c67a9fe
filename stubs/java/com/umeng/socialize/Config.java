// Stand-in for the UMeng share and sign-in SDK: its Config class, of which the app only uses the
// static dialog slot (it keeps its own bottom dialogs there).
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    public static Dialog dialog;
}
