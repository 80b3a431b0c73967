package guiInterface;

import java.awt.color.ColorSpace;

public class cs_quadri extends ColorSpace
{
	final static ColorSpace cs_RGB = getInstance( ColorSpace.CS_sRGB);
	static cs_quadri m_instance = null;

    public cs_quadri()
    {
      super(ColorSpace.TYPE_CMYK, 4);
    }

	/**
	 * retourne une instance de ce colorSpace
	 */

	public static cs_quadri getInstance()
	{
		if(m_instance == null)
			m_instance = new cs_quadri();
		return(m_instance);
	}

  /**
   * methode de translations des non primaires en primaires
   */
  @Override
  public float[] toRGB(float[] colorvalue) {
    float[] rgb = {0f, 0f, 0f};
    float k = colorvalue[3];
    rgb[0] = 1.0f - Math.min(1.0f, colorvalue[0] + k);
    rgb[1] = 1.0f - Math.min(1.0f, colorvalue[1] + k);
    rgb[2] = 1.0f - Math.min(1.0f, colorvalue[2] + k);
    return rgb;
  }

  /**
   * methode de conversion des primaires en non primaires
   */
  @Override
  public float[] fromRGB(float[] rgbvalue) {
    float cmjn[] = new float[4];
    float c = 1f - rgbvalue[0];
    float m = 1f - rgbvalue[1];
    float y = 1f - rgbvalue[2];
    float k = Math.min( Math.min(c,m),y);
    cmjn[0] = c-k;
    cmjn[1] = m-k;
    cmjn[2] = y-k;
    cmjn[3] = k;

    return cmjn;
  }

  /**
   * Transforme de CIEXYZ vers quadri (via RGB)
   */

  @Override
  public float[] fromCIEXYZ(float[] colorvalue)
  {
      return fromRGB(cs_RGB.fromCIEXYZ(colorvalue));
  }

	/**
	 * Transforme de quadri vers CIEXYZ (via RGB)
	 */
	@Override
	public float[] toCIEXYZ(float[] colorvalue)
	{

		return cs_RGB.toCIEXYZ(toRGB(colorvalue));
	}
}
