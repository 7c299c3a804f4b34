/*
 * Response data that wraps a membership which may be null.
 */
package com.garbedor.pasalapagina.vos

class PLPMembershipInfo(val membership: Membership?) : PLPResponse.PLPResponseData()
