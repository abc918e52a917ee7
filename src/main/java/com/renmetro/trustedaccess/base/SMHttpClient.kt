/*
 * Builds the OkHttp clients, requests, bodies and cookie strings the app uses for its server
 * traffic. createClient sets HTTP/1.1, fixed timeouts and a TLS 1.2 socket factory backed by
 * SMSoftwareKeyStore. It also adds an SMHttpClientInterceptor that checks connectivity and sets
 * caller headers before each request leaves. The other helpers keep no state and can be called in
 * any order.
 */
package com.renmetro.trustedaccess.base

import com.google.gson.JsonObject
import com.renmetro.trustedaccess.keystore.SMSoftwareKeyStore
import com.renmetro.trustedaccess.util.SMDeviceManager
import okhttp3.Interceptor
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SMHttpClient {
    val TAG = SMHttpClient::class.simpleName

    /**
     * Connect may take 30 000 ms; reads and writes below get 15 000 ms each.
     */
    private const val DASHBOARD_CONNECTION_TIMEOUT_MS = 30 * 1000L

    private const val DASHBOARD_READ_TIMEOUT_MS = 15 * 1000L

    private const val DASHBOARD_WRITE_TIMEOUT_MS = 15 * 1000L

    /**
     * TLS setup failures are logged, not thrown, so a client is still returned, with OkHttp's
     * default TLS settings.
     */
    fun createClient(headers: Map<String, String?>? = null): OkHttpClient {
        // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
        val clientBuilder = OkHttpClient.Builder()
                .protocols(arrayListOf(Protocol.HTTP_1_1))
                .connectTimeout(DASHBOARD_CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(DASHBOARD_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(DASHBOARD_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(SMHttpClientInterceptor(headers))

        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // The trust managers are built from SMSoftwareKeyStore.keyStore.
            trustManagerFactory.init(SMSoftwareKeyStore.keyStore)

            val sslContext = SSLContext.getInstance("TLSv1.2")
            // Null arguments make JSSE use its default key managers, trust managers and random
            // source.
            sslContext.init(null, null, null)
            val sslSocketFactory = sslContext.socketFactory

            // OkHttp needs the trust manager together with the factory; the first one from
            // trustManagerFactory is cast and passed.
            clientBuilder.sslSocketFactory(sslSocketFactory, trustManagerFactory.trustManagers[0] as X509TrustManager)
        } catch (e: NoSuchAlgorithmException) {
            Timber.tag(TAG).e(e, "Failed to find default algorithm for KeyManagerFactory or TrustManagerFactory")
        } catch (e: KeyStoreException) {
            Timber.tag(TAG).e(e, "Failed to initialize KeyManagerFactory or TrustManagerFactory with default keystore")
        } catch (e: UnrecoverableKeyException) {
            Timber.tag(TAG).e(e, "Failed to initialize KeyManagerFactory with default keystore")
        } catch (e: KeyManagementException) {
            Timber.tag(TAG).e(e, "Failed to initialize SSL context with given parameters")
        }

        return clientBuilder.build()
    }

    /**
     * The setting "trustedaccess.server" (a base URL such as http://127.0.0.1:8080) sends the
     * server URLs the app names to that server instead: it replaces their scheme, host and port.
     * Without the setting the URL is used as given.
     */
    fun serverURL(url: String): String {
        // An unset or unparsable property returns url unchanged; the property is read on every
        // call.
        val server = System.getProperty("trustedaccess.server")?.let { HttpUrl.parse(it) } ?: return url
        // Path and query of url stay; if url does not parse it is returned as given.
        return HttpUrl.parse(url)?.newBuilder()?.scheme(server.scheme())?.host(server.host())
            ?.port(server.port())?.build()?.toString() ?: url
    }

    /**
     * No headers are set here; those come from the client's interceptor.
     */
    fun generatePostRequest(url: String, data: ByteArray): Request {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.post(generateRequestBody(data))
        return requestBuilder.build()
    }

    fun generateRequestBody(body: JsonObject): RequestBody {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())
    }

    fun generateRequestBody(body: JSONObject): RequestBody {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())
    }

    fun generateRequestBody(data: ByteArray): RequestBody {
        return RequestBody.create(MediaType.parse("application/x-pki-message; charset=utf-8"), data)
    }

    /**
     * A null value is written as the text null. Example: name sid, value 42, cookie path=/ gives
     * sid=42;path=/.
     */
    fun generateCookieForName(name: String, value: String?, cookie: String): String {
        return name + "=" + value + ";" + cookie
    }

    fun generateCookieForName(name: String, value: String?, path: String? = null, domain: String? = null, isSecure: Boolean? = null, isHttpOnly: Boolean? = null): String {
        return name + "=" + value + "; " + generateCookieAttributes(path, domain, isSecure, isHttpOnly)
    }

    /**
     * Secure and HttpOnly are written only for true, so null and false behave alike. Example: all
     * defaults with isSecure true gives path=/; Secure; plus a trailing space.
     */
    fun generateCookieAttributes(path: String? = null, domain: String? = null, isSecure: Boolean? = null, isHttpOnly: Boolean? = null): String {
        val cookieAttributes = StringBuilder()
        cookieAttributes.append("path=").append(path ?: "/")
        // A null domain is left out rather than written as the text null.
        domain?.let { cookieAttributes.append("; domain=").append(it) }
        // The separator and the space before HttpOnly are appended even when both flags are
        // absent.
        cookieAttributes.append("; ").append(if (isSecure == true) "Secure;" else "")
                .append(' ').append(if (isHttpOnly == true) "HttpOnly;" else "")
        return cookieAttributes.toString()
    }

    class SMHttpClientInterceptor(private val headers: Map<String, String?>?) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Throws NoConnectivityException before any network work when the device reports no
            // internet.
            if (!SMDeviceManager.isInternetAvailable(SMApplication.getDefaultContext()))
                throw SMDeviceManager.NoConnectivityException()

            val builder = chain.request().newBuilder()
            // Headers with a null value are skipped
            headers?.entries?.forEach { (name, value) ->
                if (value != null) {
                    // header() replaces any same-named header already on the request, so these
                    // values win.
                    builder.header(name, value)
                }
            }

            val request = builder.build()
            return chain.proceed(request)
        }
    }
}
