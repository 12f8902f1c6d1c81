/*
 * Clamps negative input to zero, then raises it to 1/exponent, which inverts PowerCurve on
 * non-negative values; with exponent 2.2, 0.5 maps to about 0.73.
 */
package app.adapter;

public final class InversePowerCurve implements androidx.compose.ui.graphics.colorspace.DoubleFunction {
   public final double exponent;

   public InversePowerCurve(double exponent) {
      this.exponent = exponent;
   }

   @Override
   public final double invoke(double value) {
      double clamped = value;
      if (value < (double)0.0F) {
         clamped = (double)0.0F;
      }

      return Math.pow(clamped, (double)1.0F / this.exponent);
   }
}
