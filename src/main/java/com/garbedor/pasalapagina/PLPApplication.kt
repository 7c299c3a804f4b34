/*
 * Starts the app's shared libraries once per process and builds a lazy Kodein container from the
 * controller, REST and view modules, which activities reach through appKodein. The companion keeps
 * the single application object, set during construction, so code without a Context can still
 * reach it. attachBaseContext installs MultiDex before onCreate runs. onCreate then sets up, in
 * order, date-time data, the download library, the local database, default-font injection,
 * connection callbacks and Tink.
 */
package com.garbedor.pasalapagina

import android.content.Context

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.garbedor.pasalapagina.di.modules.controllersModule
import com.garbedor.pasalapagina.di.modules.restModule
import com.garbedor.pasalapagina.di.modules.viewsModule
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.vos.Constants
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.lazy
import com.google.crypto.tink.config.TinkConfig
import com.liulishuo.filedownloader.FileDownloader
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowLog
import com.raizlabs.android.dbflow.config.FlowManager

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import net.danlew.android.joda.JodaTimeAndroid

/**
 * Android Application object
 */
class PLPApplication :  MultiDexApplication(), KodeinAware {
    companion object {
        val TAG = PLPApplication::class.java.name
        /**
         * This is assigned in the constructor, so reading it before the application object exists
         * throws UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: PLPApplication
    }

    init {
        INSTANCE = this
    }

    /**
     * The three modules are imported on first access to kodein, not at startup, so a binding error
     * shows up at the first injection.
     */
    override val kodein: Kodein by Kodein.lazy {
        import(controllersModule)
        import(restModule)
        import(viewsModule)
    }

    override fun onCreate() {
        super.onCreate()

        //Init libraries
        JodaTimeAndroid.init(this)
        FileDownloader.setupOnApplicationOnCreate(this)

        //Setup libraries
        setupDBFlow()
        // setupDBFlow opens the databases during its init call, so that cost is paid on the main
        // thread while the app starts.
        setupCalligraphy()

        //Setup network callbacks
        NetworkUtils.setupConnectionActivityCallbacks(this)

        //Setup encription
        TinkConfig.register()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs before onCreate, so classes in secondary dex files can be loaded when the
        // libraries are set up.
        MultiDex.install(this)

    }

    /**
     * Sets up default system font as Helvetica Neue
     */
    private fun setupCalligraphy() {
        // ViewPump is set globally, but the interceptor only affects activities that wrap their
        // base context with ViewPumpContextWrapper. Views with no font attribute get the default
        // font path.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/HelveticaNeue-Regular.ttf")
                                .setFontAttrId(org.dpvtech.com.R.attr.fontPath)
                                .build()))
                .build())
    }

    /**
     * Sets up local database
     */
    private fun setupDBFlow() {
        //Init
        FlowManager.init(FlowConfig.Builder(this)
                .openDatabasesOnInit(true).build())

        //Setup debug mode
        if (Constants.IS_DEBUG) {
            // Verbose database logging is turned on only when Constants.IS_DEBUG is true.
            FlowLog.setMinimumLoggingLevel(FlowLog.Level.V)
        }
    }

}
