/*
 * Declares a member-less javax.inject scope annotation that Dagger components and bindings can be
 * marked with.
 */
package com.bradelix.revtwolib;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
