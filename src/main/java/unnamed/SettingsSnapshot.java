package unnamed;

import annotations.Nullable2;
import Sandbox.Graphics2;
import Sandbox.Point32;

import java.util.Objects;

///
/// Holds optional copies of a primary and a secondary pair of values.
///
public class SettingsSnapshot
{
    //~ Instance fields ......................................................................................

    @Nullable2
    Point32 primaryX;
    @Nullable2
    Graphics2 primaryU;
    @Nullable2
    Point32 secondaryX;
    @Nullable2
    Graphics2 secondaryU;

    //~ Constructors .........................................................................................

    /** Create a new instance of SettingsSnapshot */
    //----------------------------//
    // SettingsSnapshot //
    //----------------------------//
    public SettingsSnapshot ()
    {
        reset();
    }

    //----------------------------//
    // SettingsSnapshot //
    //----------------------------//
    public SettingsSnapshot (SettingsSnapshot that)
    {
        this.setPrimaryX(that.primaryX);
        this.setPrimaryU(that.primaryU);
        this.setSecondaryX(that.secondaryX);
        this.setSecondaryU(that.secondaryU);
    }

    //~ Methods ..............................................................................................

    //-------//
    // reset //
    //-------//
    /**
     * Force the snapshot to forget all saved values
     */
    public void reset ()
    {
        primaryX = null;
        primaryU = null;
        secondaryX = null;
        secondaryU = null;
    }

    //--------//
    // equals //
    //--------//
    @Override
    public boolean equals (Object obj)
    {
        if (!(obj instanceof SettingsSnapshot)) {
            return false;
        }

        SettingsSnapshot that = (SettingsSnapshot) obj;

        return Objects.equals(this.primaryX, that.primaryX) &&
                Objects.equals(this.primaryU, that.primaryU) &&
                Objects.equals(this.secondaryX, that.secondaryX) &&
                Objects.equals(this.secondaryU, that.secondaryU);

    }

    //-------------//
    // setPrimaryX //
    //-------------//
    public void setPrimaryX (Point32 value)
    {
        primaryX = (value == null) ? null : new Point32(value);
    }

    //-------------//
    // setPrimaryU //
    //-------------//
    public void setPrimaryU (Graphics2 value)
    {
        primaryU = (value == null) ? null : new Graphics2(value);
    }

    //---------------//
    // setSecondaryX //
    //---------------//
    public void setSecondaryX (Point32 value)
    {
        secondaryX = (value == null) ? null : new Point32(value);
    }

    //---------------//
    // setSecondaryU //
    //---------------//
    public void setSecondaryU (Graphics2 value)
    {
        secondaryU = (value == null) ? null : new Graphics2(value);
    }

    //----------//
    // copyFrom //
    //----------//
    /**
     * Copy all non-null values from the given snapshot into me, leaving behind any
     * null values
     *
     * @param that the snapshot to copy from
     */
    public void copyFrom (SettingsSnapshot that)
    {
        if (that.primaryU != null) {
            this.setPrimaryU(that.primaryU);
        }

        if (that.primaryX != null) {
            this.setPrimaryX(that.primaryX);
        }

        if (that.secondaryU != null) {
            this.setSecondaryU(that.secondaryU);
        }

        if (that.secondaryX != null) {
            this.setSecondaryX(that.secondaryX);
        }
    }
}
