package com.renmetro.trustedaccess.scep

private val PKCSREQ = "19"
private val GETCERTINITIAL = "20"

private val PKI_SUCCESS = "0"
private val PKI_FAILURE = "2"
private val PKI_POLLING = "3"
private val POLL_INTERVAL: Long = 10000
private val FAILURE_INTERVAL: Long = 5000
private val MAX_POLL_ATTEMPTS = 6
