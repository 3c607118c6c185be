/*
 * Tests a nullable FloatArray for null or empty; the contract lets the compiler treat the receiver
 * as non-null after a false result.
 */
package com.talvetra.doki.media

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True for a null or empty array.
 */
@OptIn(ExperimentalContracts::class)
fun FloatArray?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.isEmpty()
}
