/*
 * Declares a custom javax.inject scope annotation for scoped bindings.
 */
package com.bradelix.revtwolibcore;

import javax.inject.Scope;

@Scope
public @interface TransistentScope {
}
