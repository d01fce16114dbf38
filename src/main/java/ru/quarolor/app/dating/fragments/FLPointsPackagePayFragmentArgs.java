/*
 * Carries the id of the package to pay for through a Bundle, written by build and read back by
 * parse.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;

public class FLPointsPackagePayFragmentArgs extends FragmentArgs {


    private int packageId;


    public FLPointsPackagePayFragmentArgs(final int packageId) {
        super();
        this.packageId = packageId;
    }

    public FLPointsPackagePayFragmentArgs(final Bundle bundle) { super(bundle); }


    @Override
    protected void build(BundleBuilder builder) {
        builder.putInt(Argument.FL_PACKAGE_ID, packageId);
    }

    @Override
    protected void parse(BundleParser parser) {
        // Falls back to -1 when the bundle lacks the id.
        packageId = parser.getInt(Argument.FL_PACKAGE_ID, -1);
    }


    public int packageId() { return packageId; }

}
