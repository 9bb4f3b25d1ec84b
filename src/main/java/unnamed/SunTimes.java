/*
 * Holds a state code plus rise and set times in epoch milliseconds, which computeSunTimes fills in
 * place from a latitude, a longitude and a timestamp. When cosOmega is at or above 1, state
 * becomes 1 and both times become -1. When it is at or below -1, state becomes 0 and both times
 * become -1. Otherwise rise and set lie at equal distances around a transit value, and state
 * records whether the timestamp falls between them.
 */
package unnamed;

public final class SunTimes {
    /**
     * EMPTY uses state -3, a value that computeSunTimes never assigns.
     */
    public static final SunTimes EMPTY = new SunTimes(-3, -9223372036854775807L, -1L);
    public static SunTimes cached;
    public int state;
    public long risetime;
    public long settime;

    public SunTimes(int state, long risetime, long settime) {
        this.state = state;
        this.risetime = risetime;
        this.settime = settime;
    }

    public SunTimes() {}

    public void computeSunTimes(double lat, double lng, long timestamp) {
        float n = (timestamp - 946728000000L) / 8.64E7F;
        float M = 0.01720197F * n + 6.24006F;
        double L = M + Math.sin(M) * 0.03341960161924362D + Math.sin(2.0F * M) * 0.00034906598739326D + Math.sin(3.0F * M) * 5.236000106378924E-6D + 1.796593063D + 3.141592653589793D;
        double Jstar = -lng / 360.0D;
        double Jtransit = Math.round(n - 0.0009F - Jstar) + 0.0009F + Jstar;
        double Jtransit2 = Jtransit + Math.sin(M) * 0.0053D + Math.sin(2.0D * L) * -0.0069D;
        double delta = Math.asin(Math.sin(0.4092797040939331D) * Math.sin(L));
        double latRad = 0.01745329238474369D * lat;
        double tmp = Math.sin(-0.10471975803375244D) - Math.sin(delta) * Math.sin(latRad);
        double cosOmega = tmp / (Math.cos(delta) * Math.cos(latRad));
        if (cosOmega >= 1.0D) {
            this.state = 1;
            this.risetime = -1L;
            this.settime = -1L;
        } else if (cosOmega <= -1.0D) {
            this.state = 0;
            this.risetime = -1L;
            this.settime = -1L;
        } else {
            // omega0 is acos(cosOmega) divided by 2π, so it lies between 0 and 0.5. For example,
            // cosOmega 0 gives 0.25, which puts rise and set 0.25 × 8.64E7 = 21,600,000 ms before
            // and after Jtransit2.
            double omega0 = (float) (Math.acos(cosOmega) / 6.283185307179586D);
            this.risetime = Math.round((Jtransit2 - omega0) * 8.64E7D) + 946728000000L;
            this.settime = Math.round((Jtransit2 + omega0) * 8.64E7D) + 946728000000L;
            // State is 0 (day) only when timestamp lies strictly after risetime and before
            // settime. Otherwise it is 1.
            if (this.risetime < timestamp && this.settime > timestamp)
                this.state = 0;
            else
                this.state = 1;
        }
    }
}
