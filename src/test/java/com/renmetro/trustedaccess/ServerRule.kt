package com.renmetro.trustedaccess

import com.renmetro.trustedaccess.auth.AuthAPIService
import com.renmetro.trustedaccess.data.entity.user.UserSessionEntity
import org.junit.rules.ExternalResource
import standin.server.StandInServer

/**
 * Starts the server stand-in with stubs/server/data.json on a free loopback port and points the
 * app at it through its setting.
 */
class ServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer.fromFile("stubs/server/data.json").start()
        System.setProperty(StandInServer.SETTING, server.url)
    }

    override fun after() {
        System.clearProperty(StandInServer.SETTING)
        server.stop()
    }

    /**
     * Signs a user in through the app's own API service and names a device for it: the session
     * and the server's id of the device.
     */
    fun signInWithDevice(login: String, password: String, code: String): Pair<UserSessionEntity, String> {
        val token = AuthAPIService.authRenmetroUser("${server.url}/auth", login, password).execute().body()!!.mToken
        val session = AuthAPIService.retrieveSSPAuthCookie("${server.url}/", code, token).execute().body()!!.mUserSession!!
        val device = AuthAPIService.addNewUserAccessDevice("${server.url}/", "Test phone", session.generateRequestHeaders())
            .execute().body()!!.mUserAccessDevice!!
        return session to device.mServerID
    }
}
