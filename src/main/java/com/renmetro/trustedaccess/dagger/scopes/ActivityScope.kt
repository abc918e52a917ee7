package com.renmetro.trustedaccess.dagger.scopes

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * An Activity scope Annotation to be used in Modules and classes or methods which uses Dagger,
 * when the scope is for Activity level
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
