/*
 * Clamps negative input to zero, then raises it to exponent; with exponent 2.2, input 0.5 gives
 * about 0.22 and -0.3 gives 0.
 */
package app.adapter;

public final class PowerCurve implements androidx.compose.ui.graphics.colorspace.DoubleFunction {
   public final double exponent;

   public PowerCurve(double exponent) {
      this.exponent = exponent;
   }

   @Override
   public final double invoke(double value) {
      double clamped = value;
      if (value < (double)0.0F) {
         clamped = (double)0.0F;
      }

      return Math.pow(clamped, this.exponent);
   }
}
