/*
 * Response payload wrapping a single Membership, with the message left empty.
 */
package com.garbedor.pasalapagina.vos

class PLPQRSharedMembership(val membership: Membership): PLPResponse.PLPResponseData() {
}
