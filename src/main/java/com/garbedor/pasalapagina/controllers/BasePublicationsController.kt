/*
 * Base for controllers that handle a tap on a publication.
 */
package com.garbedor.pasalapagina.controllers

import com.garbedor.pasalapagina.vos.PLPPublication

abstract class BasePublicationsController {

    abstract fun onPublicationsClick(publication: PLPPublication)

}
