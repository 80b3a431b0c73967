package carto;

import java.awt.Color;
import java.io.Serializable;

	/**Classe définissant les propriétés d'un polygone associé à un MetaPolygone.
	 * @see carto.MetaPolygone
	 */
	public class ParamsPolygone implements Cloneable, Serializable {
		/**géocode de l'entité dessinée*/
		public String geocode;
		/**couleur de l'entité dessinée*/
		public Color couleur;
		/**taille du symbole associé*/
		public double tailleSymbole;
		/**la valeur associée à l'entité est-elle négative ?*/
		public boolean negatif;
		public boolean estNul;
		public boolean estEvide; //renseignee ou non
		/**numéro de la classe d'appartenance*/
		public int numClasse; //plages
		public int classTaille; //symboles
		
		public ParamsPolygone() {
			couleur = Color.white;
			estEvide=false;
		}

		public Object clone() {
			try {
				return super.clone();
			} catch (CloneNotSupportedException x) {
				return new InternalError(Messages.getString("ParamsPolygone.0")); //$NON-NLS-1$
			}
		}
		
	}
