package com.garbedor.pasalapagina.vos;

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Passes its arguments unchanged to PLPCurrentPublications.
 */
public class CurrentSearchPublications extends PLPCurrentPublications<SearchPublication> {

    public CurrentSearchPublications(DateTime cutOffDate, PLPResponseStatusOld status, String message, List<SearchPublication> publications) {
        super(cutOffDate, status, message, publications);
    }

}
