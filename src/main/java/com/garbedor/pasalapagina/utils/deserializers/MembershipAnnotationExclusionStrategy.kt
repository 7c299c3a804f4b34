/*
 * Gson exclusion strategy that skips every field named "membership" in any class and never skips a
 * whole class. A null field attribute is not skipped.
 */
package com.garbedor.pasalapagina.utils.deserializers

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class MembershipAnnotationExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }

    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        return f?.name == "membership"
    }

}
