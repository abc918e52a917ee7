// Part of the AndroidKeyStore stand-in (see AndroidKeyStoreProvider): Surefire runs this listener
// before any test or the start command, and it adds the provider as the device would have it.
package android.security.keystore.standin

import java.security.Security
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

class RegisterAndroidKeyStore : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
    }
}
