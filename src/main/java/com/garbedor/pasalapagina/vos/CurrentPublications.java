/*
 * Fixes the publication type of PLPCurrentPublications to Publication and passes the cutoff date,
 * status, message and list straight to the parent constructor.
 */
package com.garbedor.pasalapagina.vos;

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld;

import java.util.List;

import org.joda.time.DateTime;

public class CurrentPublications extends PLPCurrentPublications<Publication> {

    public CurrentPublications(DateTime cutOffDate, PLPResponseStatusOld status, String message, List<Publication> publications ) {
        super(cutOffDate, status, message, publications);
    }

}
