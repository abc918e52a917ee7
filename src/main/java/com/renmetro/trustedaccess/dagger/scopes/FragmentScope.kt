package com.renmetro.trustedaccess.dagger.scopes

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A Fragment scope Annotation to be used in Modules and classes or methods which uses Dagger,
 * when the scope is for Fragment level
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
