package com.garbedor.pasalapagina.utils;

public class MathUtils {

    /**
     * Calculates the percentage (0-100%) for number 'part' from number total
     * @param total Int, the total.
     * @param part Int, the part of interest.
     * @return The percentage of the of part from the total represent as an int (0-100%).
     */
    public static int getPercentFor (int total, int part){

        if (total > 0){
            // Integer division truncates, so 1 of 3 gives 33; a part above total exceeds 100.
            return part * 100 / total;
        } else {
            return 0;
        }

    }

}
