/*
 * Declares an empty class with no data, so only its type carries meaning.
 */
package com.garbedor.pasalapagina.vos

class PLPMembershipExpiredMessage
