// Stand-in for Radaee PDF: Global, the library set-up call.
package com.radaee.pdf;

import android.content.Context;

public class Global {
    /** Nothing to load: this stand-in draws with android.graphics only. */
    public static void Init(Context context) {
    }
}
