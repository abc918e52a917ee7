package com.renmetro.trustedaccess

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
}
