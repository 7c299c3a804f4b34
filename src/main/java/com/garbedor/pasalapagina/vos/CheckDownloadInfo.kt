/*
 * A subtype of PLPResponse.PLPResponseData that declares no members of its own.
 */
package com.garbedor.pasalapagina.vos

class CheckDownloadInfo : PLPResponse.PLPResponseData()
