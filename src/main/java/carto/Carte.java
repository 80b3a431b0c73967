package carto;

import donnees.TableModel;

import java.awt.Font;
import java.awt.geom.Point2D;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

	/**Classe décrivant les paramètres d'une carte (composition, mise en page, thématisation).
	 * @see Carte#Carte()
	 * @see Carte#analysePlages
	 * @see Carte#analyseSymb
	 * @see Carte#tm
	 * @see AnalysePlages
	 * @see AnalyseSymboles
	 * @see donnees.TableModel
	 */
	public class Carte
		implements Cloneable, Serializable
	{
		public Vector c;
		//paramètres des méthodes d'analyse associées à la carte et la table de donnees
		/**classe d'élément associé*/
		public TableModel tm;
		
		/**paramètres de la carte associés à la représentation en plage*/
		public AnalysePlages analysePlages;
		/**paramètres de la carte associés à la représentation en symboles*/
		public AnalyseSymboles analyseSymb;
		
		private int typeAnalyse;

		// type d'echelle estimee selon les coord min et max
		private int typeEchelle;

		//Coordonnees geographiques min et max
		private Point2D coordMin;
		private Point2D coordMax;

		//titre general
		private String titre;
		private Font policeTitre;

		//sous-titre
		private String sousTitre;
		private Font policeSousTitre;

		//policevaleurs de legende
		private Font policeLegende;
		//date de la derniere maj de la source
		private Date dateSource;
		private Font policeDate;
		private Boolean titreAuto;

		/**Retourne la police utilisée pour construire la légende.
		 * @return Font
		 */
		public Font getPoliceLegende() {
			return policeLegende;
		}

		/**Définit la police utilisée pour construire la légende.
		 * @param policeLegende
		 */
		public void setPoliceLegende(Font policeLegende) {
			this.policeLegende = policeLegende;
		}

		//Constructeur
		/**Constructeur, insiancie les deux classes typées décrivant les représentations en plages et en symboles.*/
		public Carte() {
			// Eight default classes are created, matching nbreClasses.
			int i = 0;
			analysePlages = new AnalysePlages();
			analysePlages.nbreClasses = 8;
			for (i = 0; i < analysePlages.nbreClasses; i++) {
				ClasseDiscret cl = new ClasseDiscret();
				analysePlages.classes.add(cl.clone());
			}
			analyseSymb = new AnalyseSymboles();
		}

		/**Détermine le type de représentation thématique.
		 * @param valeur le type de représentation
		 */
		public void setTypeAnalyse(int valeur) {
			typeAnalyse = valeur;
		}

		/**Retourne le type de représentation thématique.
		 * @return int
		 */
		public int getTypeAnalyse() {
			return typeAnalyse;
		}

		/**Définit le type de représentation en fonction de l'étendue nord/sud de l'emprise cartographique.
		 * @param valeur
		 */
		public void setTypeEchelle(int valeur) {
			typeEchelle = valeur;
		}

		/**Retourne le type de représentation en fonction de l'étendue nord/sud de l'emprise cartographique.
		 * @return int
		 */
		public int getTypeEchelle() {
			return typeEchelle;
		}

		/**
		 * Shallow copy: analysePlages, analyseSymb, tm, c and the mutable Point2D and Date fields
		 * are shared with the clone.
		 */
		public Object clone() {
			Carte c2 = null;
			try {
				c2 = (Carte) super.clone();
			} catch (CloneNotSupportedException x) {
				return new InternalError(Messages.getString("Carte.0"));
			}
			return c2;
		}

		/**Duplique une instance de la classe Carte.
		 * @return Carte
		 */
		public Carte copie() {
			// new Carte() first builds eight default classes. They are replaced on the next line
			// by deep copies of this map's classes.
			Carte c2 = new Carte();
			c2.analysePlages = analysePlages.copie();
			c2.analyseSymb = analyseSymb.copie();
			c2.typeAnalyse = typeAnalyse;
			c2.typeEchelle = typeEchelle;
			// Point2D and Date are mutable and these references are shared, so changing them in
			// place affects both maps. Fonts are immutable.
			c2.coordMax = coordMax;
			c2.coordMin = coordMin;
			c2.dateSource = dateSource;
			c2.policeDate = policeDate;
			c2.policeLegende = policeLegende;
			c2.policeTitre = policeTitre;
			c2.policeSousTitre = policeSousTitre;
			c2.titre = titre;
			c2.sousTitre = sousTitre;
			return c2;
		}

		//Remise a zero pour le recyclage de la carte
		/**Réinitialise une instance de la classe Carte.
		 * @see carto.AnalyseSymboles#vide()
		 */
		public void recyclage() {
			// After this reset, champNum -1 marks both analyses as having no field selected, the
			// same as a newly built object.
			setTypeAnalyse(0);
			if (analysePlages != null) {
				analysePlages.videClasses();
				analysePlages.setChampNum(-1);
			}
			if (analyseSymb != null) {
				analyseSymb.vide();
				analyseSymb.setChampNum(-1);
			}
		}

		/**Enregistrer carte.
		 * @param fichier
		 */
		public void enregistrerCarte(String fichier) throws IOException {
			// Writes the whole object graph with Java serialization. Every object reachable from
			// this map, including tm and the contents of c, must be Serializable, or writeObject
			// throws NotSerializableException.
			try (FileOutputStream sortie = new FileOutputStream(fichier)) {
				ObjectOutputStream oo = new ObjectOutputStream(sortie);
				oo.writeObject(this);
				oo.flush();
				// Closing the object stream also closes sortie. The second close by
				// try-with-resources has no further effect.
				oo.close();
			} catch (IOException e) {
				System.out.println(Messages.getString("Carte.1"));
				throw e;
			}
		}

		

	}
