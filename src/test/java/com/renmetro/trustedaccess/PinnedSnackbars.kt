package com.renmetro.trustedaccess

import com.google.android.material.snackbar.BaseTransientBottomBar
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Material's snackbar queue holds a snackbar that waits for the one on screen only weakly, and a
 * screen that shows a snackbar keeps no reference to it: a garbage collection in that wait loses
 * the message. Under the tests each snackbar shown is kept until the test ends, so the tests see
 * the messages whenever the JVM collects (robolectric.properties registers this shadow).
 */
@Implements(BaseTransientBottomBar::class, isInAndroidSdk = false)
class PinnedSnackbars {
    @RealObject private lateinit var bar: BaseTransientBottomBar<*>

    @Implementation
    protected fun show() {
        shown.add(bar)
        reflector(BarReflector::class.java, bar).show()
    }

    @ForType(BaseTransientBottomBar::class)
    private interface BarReflector {
        @Direct fun show()
    }

    companion object {
        private val shown = mutableListOf<BaseTransientBottomBar<*>>()

        @Resetter @JvmStatic fun reset() = shown.clear()
    }
}
