/*
 * Holds one stored reading as plain public fields, all text except the id. BloodPressureDatabase
 * returns lists of these, and the record adapters read them.
 */
package app.glucose.history;

/**
 * One row of the bplog table. The columns keep their blood-pressure names: systolic holds the
 * glucose value in mg/dL, diastolic the value in mmol/L and heartRate the pulse.
 */
public class GlucoseReading {
    /**
     * Row id, used by BloodPressureAdapter as the list item id; 0 until set.
     */
    public int id;
    /**
     * Saved as empty text when the pulse switch is off.
     */
    public String heartRate;
    public String systolic;
    public String diastolic;
    /**
     * Follows the "dd/MM/yyyy hh:mm aa" pattern the Add Data tab saves with.
     */
    public String dateTime;
    public String height;
    public String heightUnit;
    public String weight;
    public String weightUnit;

    public GlucoseReading() {
    }

    /**
     * Leaves id at 0 and dateTime and the body fields null.
     */
    public GlucoseReading(String heartRate, String systolic, String diastolic) {
        this.heartRate = heartRate;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    public GlucoseReading(String heartRate, String systolic, String diastolic, String dateTime) {
        this(heartRate, systolic, diastolic);
        this.dateTime = dateTime;
    }

    public String getSystolic() {
        return systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }
}
