/*
 * Stored by name, so renaming a constant breaks reading a saved registration.
 */
package com.bradelix.revtwolibmodels.enumerations;

/**
 * The mode a host registers the library in; stored by name with the registration.
 */
public enum ModeEnum {
    DEVELOPMENT,
    PRODUCTION
}
