/*
 * Pairs a name with a score and orders instances from highest score to lowest.
 */
package com.brimetec.number;

public class NamedScore implements Comparable {
    private String name;
    public int score;

    public NamedScore(String nameIn, int scoreIn) {
        this.name = nameIn;
        this.score = scoreIn;
    }

    /**
     * Returns 1 when the other score is higher, so sorting puts larger scores first; e.g. this 5
     * against 9 gives 1.
     */
    public int compareScore(NamedScore yourNamedScore) {
        if (yourNamedScore.score > score) {
            return 1;
        } else if (yourNamedScore.score < score) {
            return -1;
        } else {
            return 0;
        }
    }

    public String label() {
        return name + " - " + score;
    }

    public int compareTo(Object other) {
        return this.compareScore((NamedScore) other);
    }

}
