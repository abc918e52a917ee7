/*
 * Wraps a single AuthState value so a state change travels as one event object.
 */
package com.renmetro.trustedaccess.auth

class AuthStateUpdateEvent(val state: AuthState)
