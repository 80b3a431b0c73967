package guiInterface;

import carto.ClasseDiscret;
import carto.FondCarte;
import carto.MetaPolygone;
import carto.Polygone;

import com.sun.j3d.utils.behaviors.mouse.MouseBehaviorCallback;
import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;
import com.sun.j3d.utils.geometry.Stripifier;
import com.sun.j3d.utils.geometry.Triangulator;
import com.sun.j3d.utils.universe.SimpleUniverse;

import donnees.champDonnees;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;
import java.util.Vector;

import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.LineStripArray;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

/**
 * Fen&ecirc;tre de repr&eacute;sentation 3D.
 */
public class Fenetre3D extends JInternalFrame implements KeyListener,
		ActionListener, MouseBehaviorCallback, InternalFrameListener {

	/**
	 * Identifiant de s&eacute;rialisation.
	 */
	private static final long serialVersionUID = -538862498581338895L;

	/**
	 * Cr&eacute;ation de l'ic&ocirc;ne.
	 * 
	 * @param path
	 *            Chemin relatif de l'ic&ocirc;ne.
	 * @param description
	 *            Description de l'ic&ocirc;ne.
	 * @return Pointeur sur l'image ainsi cr&eacute;&eacute;e.
	 */
	protected static ImageIcon createImageIcon(String path, String description) {
		// The path is resolved against the classpath through BarreOutil; a leading slash makes it
		// start at the classpath root. When the image is missing, null is returned and the button
		// shows no icon.
		URL imgURL = BarreOutil.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL, description);
		} else {
			System.err.println(Messages.getString("Fenetre3D.2") + path); //$NON-NLS-1$
			return null;
		}
	}

	// Base
	private JFrame fp;
	public FenetreMilieu base;
	private int numInstance; // Num&eacute;ro de l'instance de fen&ecirc;tre 3D
								// courante.

	// Composants
	private SimpleUniverse simpleU, simpleU2;
	private Canvas3D canvas3D;
	private Panneau3D p3D1, p3D2;

	// Scene Graphs
	private BranchGroup scene;
	private BranchGroup scene2;
	private BranchGroup socle;
	private TransformGroup objSpin;
	private TransformGroup objRotate;

	// Géométrie
	private FondCarte Fond;
	private Vector empF;
	private int stripCount[]; // Tableau des blocs de points structurant la
								// g&eacute;o. 3D.

	private int numVariable;
	private int numV3D; // Num&eacute;ro
						// relatif du champ s&eacute;lectionn&eacute; pour
						// la g&eacute;ométrie 3D.
	private Vector colonnes; // Champs de la table de donn&eacute;es.
	private Vector donnees;

	// Interface
	private JButton jbZP, jbZM;
	private JLabel jlVar, jlNavig; // Etiquettes texte.
	private JSeparator jSeparator1, jSeparator2; // S&eacute;parateurs
													// graphiques.
	private JComboBox jComboBox1; // Menu "variable 3D".
	private JCheckBox jCB1, jCB2, jCB3; // Cases &agrave; cocher "discr&eacute;tiser",
									// "choropl&egrave;the" et "lier transfos." respectivement.
	private JButton jBxg, jBxd, jByg, jByd, jBzg, jBzd, jBeg, jBed;

	// Variables globales
	private float[] el;
	private float[] eh; // Tableau des valeurs de plages correspondant aux niveaux
				// d'&eacute;l&eacute;vation du blason 3D.
	private double echelle;
	private double extremes[];
	private double decalX, decalY;
	private float valeur[]; // Tableau des valeurs de plages des polygones

	/**
	 * Constructeur principal.
	 * 
	 * @param base
	 *            Pointeur sur la fen&ecirc;tre de point de vue principale dont on
	 *            instancie la representation 3D.
	 * @param fp
	 *            Pointeur sur la fen&ecirc;tre globale de l'application.
	 * @param numInstance
	 *            Num&eacute;ro de l'instance de la repr&eacute;sentation 3D.
	 */
	@SuppressWarnings("unchecked")
	public Fenetre3D(FenetreMilieu base, JFrame fp, int numInstance) {
		super(Messages.getString("Fenetre3D.1"), true, true, true, true); //$NON-NLS-1$
		this.base = base;
		this.fp = fp;
		this.numInstance = numInstance;

		// The map background, column list and table are read before the scene is built;
		// createSceneGraph depends on all three.
		Fond = this.base.fenetre.panneauCarte.getFondCarte();
		colonnes = base.getColumnNames();
		donnees = base.getTableau();

		Container pane = getContentPane();
		pane.setLayout(new BorderLayout());
		addInternalFrameListener(this);
		pane.setPreferredSize(new Dimension(680, 560));
		GraphicsConfiguration config = SimpleUniverse
				.getPreferredConfiguration();
		p3D1 = new Panneau3D(config);
		pane.add(p3D1, BorderLayout.CENTER);
		// The tool panel must be built before createSceneGraph, because the scene build reads jCB1
		// and jCB2.
		pane.add(initComponents(), BorderLayout.EAST);

		simpleU = new SimpleUniverse(p3D1.getCanvas());

		simpleU.getViewingPlatform().setNominalViewingTransform();
		scene = createSceneGraph(p3D1.getCanvas());
		simpleU.addBranchGraph(scene);

		this.pack();
		this.revalidate();
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; traduire les &eacute;volution relatives &agrave; la
	 * fen&ecirc;tre de point de vue, notamment l'&eacute;volution de sa m&eacute;thode de
	 * qualification.
	 */
	public void refresh() {
		// Discretising and choropleth colouring apply only when the map's analysis type is 1.
		if (base.getBase().carte.getTypeAnalyse() == 1) {
			jCB1.setEnabled(true);
			jCB2.setEnabled(true);
		} else {
			jCB1.setEnabled(false);
			jCB2.setEnabled(false);
		}

		// Linking transforms makes sense only when exactly two 3D windows are open.
		if (base.getNbFen3D() == 2) {
			jCB3.setEnabled(true);
		} else {
			jCB3.setEnabled(false);
		}

		// Les champs ont pu changer depuis l'ouverture : on relit la table et on retrouve le champ choisi
		colonnes = base.getColumnNames();
		donnees = base.getTableau();
		for (int i = 0; i < colonnes.size(); i++) {
			if (jComboBox1.getSelectedItem().toString()
					.equals(((champDonnees) colonnes.elementAt(i)).nom)) {
				numV3D = i;
				break;
			}
		}

		// The old branch must be detached before the new one is added. The new branch also
		// replaces objRotate, so the view goes back to its initial orientation.
		simpleU.getLocale().removeBranchGraph(scene);
		scene = null;
		scene = createSceneGraph(canvas3D);
		simpleU.addBranchGraph(scene);
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; la gestion de l'interface graphique de la
	 * fen&ecirc;tre 3D.
	 * 
	 * @return Un pointeur sur un objet panneau contenant la barre de menu de
	 *         la fenetre.
	 */
	public JPanel initComponents() {
		JPanel panneauOutils = new JPanel();
		jlVar = new JLabel("Variable :"); //$NON-NLS-1$
		jlNavig = new JLabel("des deux mod\u00e9les"); //$NON-NLS-1$
		jSeparator1 = new JSeparator();
		jSeparator2 = new JSeparator();

		JPanel jpZ = new JPanel();
		jpZ.setLayout(new GridLayout(1, 2, 1, 2));
		JPanel jpR = new JPanel();
		JLabel jlX = new JLabel("  X"); //$NON-NLS-1$
		JLabel jlY = new JLabel("  Y"); //$NON-NLS-1$
		JLabel jlZ = new JLabel("  Z"); //$NON-NLS-1$
		JLabel jlE = new JLabel("  E"); //$NON-NLS-1$

		panneauOutils.setPreferredSize(new Dimension(120, 200));

		panneauOutils.add(jlVar);
		jComboBox1 = new JComboBox();
		jComboBox1.setFont(new Font("Dialog", 0, 12)); //$NON-NLS-1$
		jComboBox1.setToolTipText(Messages
				.getString("BoiteDialogueChoroCouleur.4")); //$NON-NLS-1$
		int i = 0;
		int champSelectionne = 0;

		/********************************************************************
		 * Si un cartogramme a déjà été dessiné, on se synchronise dessus.
		 * Sinon, on prend le premier champ quantitatif.
		 ********************************************************************/
		int compteur = 0;
		numVariable = base.fenetre.panneauCarte.getCarte().analysePlages.champNum;
		for (i = 0; i < colonnes.size(); i++) {
			int ti = ((champDonnees) colonnes.get(i)).typeI;
			if (ti == 0 || ti == 2) {

				/* Cas où aucun cartogramme n'a encore été dessiné. */
				if ((numVariable == -1) && (numV3D == 0))
					numV3D = i;

				compteur++;
				jComboBox1.addItem(((champDonnees) colonnes.get(i)).nom);

				/* Cas où un cartogramme a été dessiné et pris comme maître. */
				if ((numVariable != -1) && (i == numVariable))
					champSelectionne = compteur - 1;
			}
		}
		// When a map is already drawn, the 3D view follows its field. champSelectionne is that
		// field's index among the quantitative columns only: with types [1, 0, 1, 2] and
		// numVariable 3, the combo holds columns 1 and 3, and the index is 1.
		if (numVariable != -1) {
			jComboBox1.setSelectedIndex(champSelectionne);
			numV3D = numVariable;
		}

		// The listener is attached after filling and selecting, so those steps do not trigger a
		// rebuild before jCB1, jCB2 and simpleU exist.
		jComboBox1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jComboBox1ActionPerformed(evt);
			}

			@SuppressWarnings("boxing")
			private void jComboBox1ActionPerformed(ActionEvent evt) {
				int i = 0;
				for (i = 0; i < colonnes.size(); i++) {
					if (jComboBox1.getSelectedItem().toString()
							.equals(((champDonnees) colonnes.elementAt(i)).nom)) {
						numV3D = i;
						break;
					}
				}

				if (base.getBase().carte.getTypeAnalyse() == 1) {
					jCB1.setEnabled(true);
					jCB2.setEnabled(true);
				} else {
					jCB1.setEnabled(false);
					jCB2.setEnabled(false);
				}

				simpleU.getLocale().removeBranchGraph(scene);
				scene = null;
				scene = createSceneGraph(canvas3D);
				simpleU.addBranchGraph(scene);
			}
		});
		jComboBox1.setAlignmentY(0);
		panneauOutils.add(jComboBox1, BorderLayout.WEST);

		jCB1 = new JCheckBox("Discretisation"); //$NON-NLS-1$
		if (base.getBase().carte.getTypeAnalyse() == 1) {
			jCB1.setEnabled(true);
		} else {
			jCB1.setEnabled(false);
		}
		jCB1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jCB1ActionPerformed(evt);
			}

			private void jCB1ActionPerformed(ActionEvent evt) {

				simpleU.getLocale().removeBranchGraph(scene);
				scene = null;
				scene = createSceneGraph(canvas3D);
				simpleU.addBranchGraph(scene);
			}
		});
		jCB1.setAlignmentY(0);
		panneauOutils.add(jCB1);

		jCB2 = new JCheckBox("Choropl\u00e9the   "); //$NON-NLS-1$
		if (base.getBase().carte.getTypeAnalyse() == 1) {
			jCB2.setEnabled(true);
		} else {
			jCB2.setEnabled(false);
		}
		jCB2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jCB2ActionPerformed(evt);
			}

			private void jCB2ActionPerformed(ActionEvent evt) {

				simpleU.getLocale().removeBranchGraph(scene);
				scene = null;
				scene = createSceneGraph(canvas3D);
				simpleU.addBranchGraph(scene);
			}
		});
		jCB2.setAlignmentY(0);
		panneauOutils.add(jCB2);

		jCB3 = new JCheckBox("Lier transfos.  "); //$NON-NLS-1$
		if (base.getNbFen3D() == 1) {
			jCB3.setEnabled(true);
		} else {
			jCB3.setEnabled(false);
		}
		jCB3.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jCB3ActionPerformed(evt);
			}

			private void jCB3ActionPerformed(ActionEvent evt) {
			}
		});
		jCB3.setAlignmentX(0);
		panneauOutils.add(jCB3);

		panneauOutils.add(jSeparator1);

		// Bouton Zoom +
		jbZP = new JButton();
		jbZP.setIcon(createImageIcon("/ressources/bmepzp_r.png", "")); //$NON-NLS-2$
		jbZP.setPressedIcon(createImageIcon("/ressources/bmepzp_a.png", "")); //$NON-NLS-2$
		jbZP.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbZP.setMargin(new Insets(0, 0, 0, 0));
		jbZP.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				ZoomP();
			}

			private void ZoomP() {
				Transform3D tmp_matrix = new Transform3D();
				objRotate.getTransform(tmp_matrix);
				// Zoom steps are not reciprocal: one zoom in followed by one zoom out leaves 1.1 *
				// 0.9 = 0.99 of the scale.
				double ns = tmp_matrix.getScale() * 1.1;
				tmp_matrix.setScale(ns);

				objRotate.setTransform(tmp_matrix);
				repercute();
			}
		});

		jpZ.add(jbZP);

		// Bouton Zoom -
		jbZM = new JButton();
		jbZM.setIcon(createImageIcon("/ressources/bmepzm_r.png", "")); //$NON-NLS-2$
		jbZM.setPressedIcon(createImageIcon("/ressources/bmepzm_a.png", "")); //$NON-NLS-2$
		jbZM.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbZM.setMargin(new Insets(0, 0, 0, 0));
		jbZM.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				ZoomM();
			}

			private void ZoomM() {
				Transform3D tmp_matrix = new Transform3D();
				objRotate.getTransform(tmp_matrix);
				double ns = tmp_matrix.getScale() * 0.9;
				tmp_matrix.setScale(ns);

				objRotate.setTransform(tmp_matrix);
				repercute();
			}
		});

		jpZ.add(jbZM);

		// Interface de zoom
		panneauOutils.add(jpZ, BorderLayout.WEST);

		panneauOutils.add(jSeparator2);

		GridLayout interfaceRotations = new GridLayout(4, 3);
		interfaceRotations.setHgap(2);
		jpR.setLayout(interfaceRotations);
		// axe X
		jBxg = new JButton();
		jBxg.setIcon(createImageIcon("/ressources/b3dg_r.png", "")); //$NON-NLS-2$
		jBxg.setPressedIcon(createImageIcon("/ressources/b3dg_a.png", "")); //$NON-NLS-2$
		jBxg.setBorder(new EmptyBorder(0, 0, 0, 0));
		jBxg.setMargin(new Insets(0, 0, 0, 0));
		jBxg.addActionListener(this);
		jpR.add(jBxg);

		// Etiquette X
		jpR.add(jlX);

		jBxd = new JButton();
		jBxd.setIcon(createImageIcon("/ressources/b3dd_r.png", "")); //$NON-NLS-2$
		jBxd.setPressedIcon(createImageIcon("/ressources/b3dd_a.png", "")); //$NON-NLS-2$
		jBxd.setBorder(new EmptyBorder(0, 0, 0, 0));
		jBxd.setMargin(new Insets(0, 0, 0, 0));
		jBxd.addActionListener(this);
		jpR.add(jBxd);

		// axe Y
		jByg = new JButton();
		jByg.setIcon(createImageIcon("/ressources/b3dg_r.png", "")); //$NON-NLS-2$
		jByg.setPressedIcon(createImageIcon("/ressources/b3dg_a.png", "")); //$NON-NLS-2$
		jByg.setBorder(new EmptyBorder(0, 0, 0, 0));
		jByg.setMargin(new Insets(0, 0, 0, 0));
		jByg.addActionListener(this);
		jpR.add(jByg);

		// Etiquette Y
		jpR.add(jlY);

		jByd = new JButton();
		jByd.setIcon(createImageIcon("/ressources/b3dd_r.png", "")); //$NON-NLS-2$
		jByd.setPressedIcon(createImageIcon("/ressources/b3dd_a.png", "")); //$NON-NLS-2$
		jByd.setBorder(new EmptyBorder(0, 0, 0, 0));
		jByd.setMargin(new Insets(0, 0, 0, 0));
		jByd.addActionListener(this);
		jpR.add(jByd);

		// axe Z
		jBzg = new JButton();
		jBzg.setIcon(createImageIcon("/ressources/b3dg_r.png", "")); //$NON-NLS-2$
		jBzg.setPressedIcon(createImageIcon("/ressources/b3dg_a.png", "")); //$NON-NLS-2$
		jBzg.setBorder(new EmptyBorder(0, 0, 0, 0));
		jBzg.setMargin(new Insets(0, 0, 0, 0));
		jBzg.addActionListener(this);
		jpR.add(jBzg);

		// Etiquette Z
		jpR.add(jlZ);

		jBzd = new JButton();
		jBzd.setIcon(createImageIcon("/ressources/b3dd_r.png", "")); //$NON-NLS-2$
		jBzd.setPressedIcon(createImageIcon("/ressources/b3dd_a.png", "")); //$NON-NLS-2$
		jBzd.setBorder(new EmptyBorder(0, 0, 0, 0));
		jBzd.setMargin(new Insets(0, 0, 0, 0));
		jBzd.addActionListener(this);
		jpR.add(jBzd);

		// axe E
		jBeg = new JButton();
		jBeg.setIcon(createImageIcon("/ressources/b3dg_r.png", "")); //$NON-NLS-2$
		jBeg.setPressedIcon(createImageIcon("/ressources/b3dg_a.png", "")); //$NON-NLS-2$
		jBeg.setBorder(new EmptyBorder(0, 0, 0, 0));
		jBeg.setMargin(new Insets(0, 0, 0, 0));
		jBeg.addActionListener(this);
		jpR.add(jBeg);

		// Etiquette E
		jpR.add(jlE);

		jBed = new JButton();
		jBed.setIcon(createImageIcon("/ressources/b3dd_r.png", "")); //$NON-NLS-2$
		jBed.setPressedIcon(createImageIcon("/ressources/b3dd_a.png", "")); //$NON-NLS-2$
		jBed.setBorder(new EmptyBorder(0, 0, 0, 0));
		jBed.setMargin(new Insets(0, 0, 0, 0));
		jBed.addActionListener(this);
		jpR.add(jBed);

		// Interface de rotation
		panneauOutils.add(jpR);

		return panneauOutils;
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; gerer les actions des boutons
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jBxg) {
			Transform3D temp = new Transform3D();
			objRotate.getTransform(temp);
			Transform3D tempDelta = new Transform3D();
			tempDelta.rotY(-0.2);
			// Post-multiplying turns the model about its own, already rotated axes. The keyboard
			// handler instead turns it about the view axes. Each step is 0.2 rad, about 11.5
			// degrees.
			temp.mul(tempDelta);
			objRotate.setTransform(temp);
			repercute();
		}
		if (e.getSource() == jBxd) {
			Transform3D temp = new Transform3D();
			objRotate.getTransform(temp);
			Transform3D tempDelta = new Transform3D();
			tempDelta.rotY(0.2);
			temp.mul(tempDelta);
			objRotate.setTransform(temp);
			repercute();
		}
		// The Y row turns about Z and the Z row turns about X; the X row turns about Y.
		if (e.getSource() == jByg) {
			Transform3D temp = new Transform3D();
			objRotate.getTransform(temp);
			Transform3D tempDelta = new Transform3D();
			tempDelta.rotZ(-0.2);
			temp.mul(tempDelta);
			objRotate.setTransform(temp);
			repercute();
		}
		if (e.getSource() == jByd) {
			Transform3D temp = new Transform3D();
			objRotate.getTransform(temp);
			Transform3D tempDelta = new Transform3D();
			tempDelta.rotZ(0.2);
			temp.mul(tempDelta);
			objRotate.setTransform(temp);
			repercute();
		}
		if (e.getSource() == jBzg) {
			Transform3D temp = new Transform3D();
			objRotate.getTransform(temp);
			Transform3D tempDelta = new Transform3D();
			tempDelta.rotX(-0.2);
			temp.mul(tempDelta);
			objRotate.setTransform(temp);
			repercute();
		}
		if (e.getSource() == jBzd) {
			Transform3D temp = new Transform3D();
			objRotate.getTransform(temp);
			Transform3D tempDelta = new Transform3D();
			tempDelta.rotX(0.2);
			temp.mul(tempDelta);
			objRotate.setTransform(temp);
			repercute();
		}
		if (e.getSource() == jBeg) {
			Transform3D temp = new Transform3D();
			objSpin.getTransform(temp);
			Transform3D tempDelta = new Transform3D();
			// E stretches only the height, on objSpin. Post-multiplying keeps objSpin's centring
			// translation unchanged. A press of E- followed by E+ leaves 0.7 * 1.3 = 0.91 of the
			// original height.
			tempDelta.setScale(new Vector3d(1, 1, 0.7));
			temp.mul(tempDelta);
			objSpin.setTransform(temp);
			repercute();
		}
		if (e.getSource() == jBed) {
			Transform3D temp = new Transform3D();
			objSpin.getTransform(temp);
			Transform3D tempDelta = new Transform3D();
			tempDelta.setScale(new Vector3d(1, 1, 1.3));
			temp.mul(tempDelta);
			objSpin.setTransform(temp);
			repercute();
		}
	}

	/**
	 * Fonction de r&eacute;cup&eacute;ration sur la base de donn&eacute;es des valeurs du
	 * champ &agrave; repr&eacute;senter et ventilation dans un tableau.
	 * 
	 * @return Tableau des valeurs normalis&eacute;es du champ.
	 */
	@SuppressWarnings({ "boxing" })
	private float[] getValeursTriees() {
		int i = 0;
		double minD = Double.MAX_VALUE;
		double maxD = Double.MIN_VALUE;
		// The table is flat and row-major, so the row count is its size divided by the column
		// count; with 5 columns, row 3 of column 2 sits at 3 * 5 + 2 = 17.
		int ni = donnees.size() / colonnes.size();
		float[] valeurs = new float[ni];
		double[] vD = new double[ni];
		if (jCB1.isSelected()) {
			// Valeurs discrétisées : limite supérieure de la classe
			for (i = 0; i < ni; i++) {
				// The field empF is assigned only in createCoordinateData, so this branch depends
				// on an earlier scene build having filled it. The checkbox starts unticked, so the
				// first build never takes this path.
				MetaPolygone MP = (MetaPolygone) empF.elementAt(i);
				vD[i] = (float) ((ClasseDiscret) base.getBase().carte.analysePlages.classes
						.elementAt(MP.getParams().numClasse)).limiteSup;
				if (vD[i] > maxD)
					maxD = vD[i];
				if (vD[i] < minD)
					minD = vD[i];
			}
		}

		else { // Valeurs brutes du champ
			for (i = 0; i < ni; i++) {
				int position = i * colonnes.size() + numV3D;
				// Null cells leave vD[i] at its default of 0, so after the loop below they also
				// end at zero height.
				if (donnees.elementAt(position) == null)
					valeurs[i] = 0; // Si une valeur est nulle, on la mets
									// à 0 sur le cartogramme 3D.
				else {
					// Only type 0 (Integer) and type 2 (Double) are handled; the casts must match
					// the stored object, and any other type leaves vD[i] at 0.
					switch ((((champDonnees) colonnes.get(numV3D)).typeI)) {
					case 0:
						vD[i] = ((Integer) donnees.elementAt(position))
								.doubleValue();
						break;
					case 2:
						vD[i] = (Double) donnees.elementAt(position);
						break;
					}

					if (vD[i] > maxD)
						maxD = vD[i];
					if (vD[i] < minD)
						minD = vD[i];
				}
			}
		}

		// Heights are scaled so that the largest absolute value maps to 0.5. For values from -20
		// to 80, coef = 0.5 / 80 = 0.00625, so 80 gives -0.5 and -20 gives 0.125.
		double coef = 0.5 / Math.max(Math.abs(minD), Math.abs(maxD));
		// A field that is all zero gives 0.5 / 0, which is infinite; forcing coef to 0 keeps every
		// height at 0 instead of producing NaN.
		if (Double.isInfinite(coef))
			coef = 0; // champ tout à zéro : pas de relief
		for (i = 0; i < ni; i++) {
			// The sign is negated because the scene is turned half a turn about X (rotX(-PI)
			// below), which maps z to -z, so the largest values end up rising toward the viewer.
			valeurs[i] = (float) (-vD[i] * coef);
		}

		return valeurs;
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; calculer les coordonnées d'un polygone sur un
	 * metapolygone constitutif de la carte.
	 * 
	 * @param polec
	 *            Indice du metapolygone dans le fond de carte.
	 * @return Coordonn&eacute;es 3D du polygone extrud&eacute;.
	 */
	float[] createCoordinateData(int polec) {
		empF = Fond.getEnsMetaPoly();
		int i = 0;
		int pec = 0;
		int ptec = 0; // compteur pour tous les points du polygone
		MetaPolygone MP1 = (MetaPolygone) empF.elementAt(polec);

		// création des tableaux en fonction de la représentation
		// géométrique

		// seul le premier polygone du metapolygone est traité
		int nbPoly = 1;
		int nbPtsMeta = ((Polygone) MP1.getEnsPolygones().elementAt(0))
				.getNbPts();
		int nbFacesMeta = nbPtsMeta - nbPoly;

		// 6 coordonnées pour les lignes avant et après étirement + 15 pour les
		// faces : 5 points x 3 coordonnées par face
		int coords = 6 * nbPtsMeta + 15 * nbFacesMeta;
		float[] data = new float[coords];
		// stripCount is a shared field rewritten on every call. createGeom and the LineStripArray
		// for this polygon must read it before the next polygon is processed.
		stripCount = new int[nbPoly * 2 + nbFacesMeta];

		int strip = 0;
		for (pec = 0; pec < nbPoly; pec++) {
			Polygone P1 = (Polygone) MP1.getEnsPolygones().elementAt(pec);
			int nbpts = P1.npoints;
			int nbfaces = nbpts - 1; // ouvert
			for (int p = 0; p < nbpts; p++) {
				data[i++] = (float) ((P1.xpoints[p] - decalX) / echelle);
				data[i++] = (float) ((P1.ypoints[p] - decalY) / echelle);
				data[i++] = 0;
			}
			stripCount[strip++] = nbpts;
			for (int p = 0; p < nbpts; p++) {
				data[i++] = (float) ((P1.xpoints[p] - decalX) / echelle);
				data[i++] = (float) ((P1.ypoints[p] - decalY) / echelle);
				data[i++] = valeur[polec];
			}
			stripCount[strip++] = nbpts;
			ptec = 0;
			for (int f = 0; f < nbfaces; f++) {
				float P1X1 = (float) ((P1.xpoints[ptec + 1] - decalX) / echelle); // ouvert
				float P1Y1 = (float) ((P1.ypoints[ptec + 1] - decalY) / echelle);

				float VP = valeur[polec];
				float P1X = (float) ((P1.xpoints[ptec] - decalX) / echelle);
				float P1Y = (float) ((P1.ypoints[ptec] - decalY) / echelle);

				// face de passage entre les deux polygones
				data[i++] = P1X1;
				data[i++] = P1Y1;
				data[i++] = VP;
				data[i++] = P1X;
				data[i++] = P1Y;
				data[i++] = VP;
				data[i++] = P1X;
				data[i++] = P1Y;
				data[i++] = 0;
				data[i++] = P1X1;
				data[i++] = P1Y1;
				data[i++] = 0;
				data[i++] = P1X1;
				data[i++] = P1Y1;
				data[i++] = VP;

				stripCount[strip++] = 5;
				ptec++;
			}
		}
		return data;
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; instancier un type de mat&eacute;riau
	 * $vraisemblable$ &agrave; partir d'une couleur donn&eacute;e.
	 * 
	 * @param couleur
	 *            Couleur &agrave; associer &agrave; l'objet g&eacute;om&eacute;trique 3D.
	 * @return Mat&eacute;riau associ&eacute; &agrave; la couleur donn&eacute;e.
	 */
	Appearance createAppearanceFromColor(Color3f couleur) {
		// Create an Appearance.
		Appearance materialAppear = new Appearance();

		// Set-up the PolygonAttributes
		PolygonAttributes polyAttrib = new PolygonAttributes();
		// default is CULL_BACK

		polyAttrib.setCullFace(PolygonAttributes.CULL_NONE);
		// Culling is off so that walls stay visible from both sides whatever the winding of their
		// strips; flipping back-face normals keeps those back faces lit.
		polyAttrib.setBackFaceNormalFlip(true);
		materialAppear.setPolygonAttributes(polyAttrib);

		// Set up the material qualities
		Material material = new Material();
		material.setDiffuseColor(couleur);
		material.setSpecularColor(couleur);
		// The emissive colour shows the class colour even on faces the directional light does not
		// reach.
		material.setEmissiveColor(couleur);

		materialAppear.setMaterial(material);
		return materialAppear;
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; instancier un type de mat&eacute;riau
	 * $neutre$ &agrave; partir d'une couleur grise appliqu&eacute;e par d&eacute;faut.
	 * 
	 * @return Mat&eacute;riau g&eacute;n&eacute;rique.
	 */
	Appearance createMaterialAppearance() {
		// Create an Appearance.
		Appearance materialAppear = new Appearance();

		// Set-up the PolygonAttributes
		PolygonAttributes polyAttrib = new PolygonAttributes();
		// default is CULL_BACK

		polyAttrib.setCullFace(PolygonAttributes.CULL_NONE);
		polyAttrib.setBackFaceNormalFlip(true);
		materialAppear.setPolygonAttributes(polyAttrib);

		// Set up the material qualities : couleurs du matériau du cartogramme 3D
		Material material = new Material();
		float grisR = 0.92f;
		float grisV = 0.92f;
		float grisB = 0.92f;
		material.setDiffuseColor(new Color3f(grisR, grisV, grisB));

		materialAppear.setMaterial(material);
		return materialAppear;
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; instancier une apparence filaire rouge.
	 * 
	 * @return Apparence g&eacute;n&eacute;rique en mod&egrave;le filaire.
	 */
	Appearance createWireFrameAppearance() {
		Appearance materialAppear = new Appearance();

		// Set-up the PolygonAttributes
		PolygonAttributes polyAttrib = new PolygonAttributes();

		// Only polygon edges are drawn. The red comes from ColoringAttributes because no Material
		// is set.
		polyAttrib.setPolygonMode(PolygonAttributes.POLYGON_LINE);

		materialAppear.setPolygonAttributes(polyAttrib);

		ColoringAttributes redColoring = new ColoringAttributes();
		redColoring.setColor(1, 0, 0);
		materialAppear.setColoringAttributes(redColoring);
		return materialAppear;
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; s&eacute;lectionner la couleur du mat&eacute;riau &agrave; affecter &agrave; un objet
	 * g&eacute;om&eacute;trique selon que le mode de repr&eacute;sentation cartographique est
	 * choroplth&eacute;tique ou proportionnel.
	 * 
	 * @param polec
	 *            Indice relatif au polygone constitutif de la carte 2D.
	 * @param coordinateData
	 *            Chaine des coordonn&eacute;es du polygone.
	 * @return L'objet tridimensionnel construit.
	 */
	private Shape3D createGeom(int polec, float[] coordinateData) {
		GeometryInfo gi = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
		gi.setCoordinates(coordinateData);
		// Each strip count becomes its own polygon outline, so the floor, the top and every wall
		// are triangulated separately.
		gi.setStripCounts(stripCount);
		Triangulator tr = new Triangulator();
		tr.triangulate(gi);

		// Indices are recomputed after each utility pass because each of these passes can change
		// the indexing that the next one reads.
		gi.recomputeIndices();

		NormalGenerator ng = new NormalGenerator();
		ng.generateNormals(gi);
		gi.recomputeIndices();

		Stripifier st = new Stripifier();
		st.stripify(gi);
		gi.recomputeIndices();

		Shape3D part = new Shape3D();

		if (base.getBase().carte.getTypeAnalyse() == 1
				&& jCB2.isSelected()) {
			// Création d'une apparence en fonction de la couleur du
			// metapolygone ==> .getParams().couleur
			Color couleur = ((MetaPolygone) empF.elementAt(polec)).getParams().couleur;
			// Dividing by 256 maps 0..255 into 0..0.996, so full intensity stays just under 1.
			float fR = couleur.getRed() / 256f;
			float fG = couleur.getGreen() / 256f;
			float fB = couleur.getBlue() / 256f;
			Color3f couleurF = new Color3f(fR, fG, fB);

			part.setAppearance(createAppearanceFromColor(couleurF));

		}

		else { // ==> base.getBase().carte.getTypeAnalyse() != 1 ||
				// !jCB2.isSelected()
			part.setAppearance(createMaterialAppearance());
		}
		part.setGeometry(gi.getGeometryArray());

		return part;
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; dessiner la totalit&eacute; de la g&eacute;om&eacute;trie 3D en tenant
	 * compte du contexte &eacute;volutif d&eacute;fini par l'utilisateur.
	 * 
	 * @param canvas
	 *            Objet graphique &agrave; associer &agrave; la sc&egrave;ne 3D reconstruite.
	 * @return La sc&egrave;ne 3D reconstruite.
	 */
	public BranchGroup createSceneGraph(Canvas3D canvas) {

		int nbPts3D = 0;
		float[] coordinateData = null;
		int polec = 0;

		Vector empF = Fond.getEnsMetaPoly();
		int nbPoly = empF.size();

		// Create the root of the branch graph
		BranchGroup contentRoot = new BranchGroup();
		// Permet de détacher la branche lors de la reconstruction de la scène
		contentRoot.setCapability(BranchGroup.ALLOW_DETACH);

		BoundingSphere bounds = new BoundingSphere(new Point3d(0.0, 0.0, 0.0),
				100.0);

		// Creation d'une source de lumiere directionnelle pour
		// visualiser l'element 3D
		DirectionalLight lightD = new DirectionalLight();
		// The light points down and away from the viewer; its bounds of radius 100 reach the whole
		// scene, which lies within about one unit of the origin.
		lightD.setDirection(new Vector3f(0f, -0.7f, -0.7f));
		lightD.setInfluencingBounds(bounds);
		contentRoot.addChild(lightD);

		Background background = new Background();
		background.setColor(1.0f, 1.0f, 1.0f);
		background.setApplicationBounds(bounds);

		contentRoot.addChild(background);

		Transform3D transform = new Transform3D();

		objSpin = new TransformGroup();
		objSpin.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		objSpin.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

		int j = 0;

		double coeff = base.fenetre.panneauCarte.getCoeff();

		// Coordinates are divided by the larger map side times the panel coefficient, so both axes
		// share one scale and the aspect ratio is kept.
		echelle = getMaxDim() * coeff;
		decalX = base.fenetre.panneauCarte.getRx();
		decalY = base.fenetre.panneauCarte.getRy();

		extremes = Fond.getExtremes();
		for (j = 0; j < 4; j++) {
			extremes[j] = extremes[j] * coeff;
		}

		// Heights are computed before any geometry because createCoordinateData reads
		// valeur[polec] for every metapolygon; the table must therefore hold one row per
		// metapolygon, in the same order.
		valeur = getValeursTriees();

		for (polec = 0; polec < nbPoly; polec++) {
			coordinateData = createCoordinateData(polec);
			nbPts3D = coordinateData.length;
			Shape3D part = createGeom(polec, coordinateData);

			LineStripArray lineArray = new LineStripArray(nbPts3D,
					GeometryArray.COORDINATES, stripCount);

			lineArray.setCoordinates(0, coordinateData);

			// Set the appearance values for lines
			Appearance greyColorAppearance = new Appearance();
			ColoringAttributes greyColoring = new ColoringAttributes();
			greyColoring.setColor(0.4f, 0.4f, 0.4f);
			greyColorAppearance.setColoringAttributes(greyColoring);
			LineAttributes lineAttrib = new LineAttributes();
			lineAttrib.setLineWidth(0.1f);
			greyColorAppearance.setLineAttributes(lineAttrib);

			objSpin.addChild(part);
		}

		// Recentrer l'origine du cartogramme
		Transform3D tmp_matrix = new Transform3D();
		double dX, dY;
		dX = -0.5;
		dY = -0.5;
		// Shifting by half a unit in X and Y makes a footprint scaled into the unit square turn
		// about its centre.
		tmp_matrix.setTranslation(new Vector3d(dX, dY, 0.0));
		objSpin.setTransform(tmp_matrix);

		objRotate = null;
		objRotate = new TransformGroup(transform);
		objRotate.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		objRotate.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		objRotate.setCapability(TransformGroup.ENABLE_PICK_REPORTING);
		contentRoot.addChild(objRotate);

		objRotate.addChild(objSpin);

		Transform3D tmp_matrix3 = new Transform3D();
		objRotate.getTransform(tmp_matrix3);
		Transform3D mul3 = new Transform3D();
		// objRotate is still the identity here, so the transform set is the plain half turn, which
		// maps (x, y, z) to (x, -y, -z). Every rebuild goes through this step, so it discards any
		// rotation or zoom the user had applied.
		mul3.rotX(-Math.PI);
		tmp_matrix3.mul(mul3);

		objRotate.setTransform(mul3);

		MouseRotate myMouseRotate = new MouseRotate();
		myMouseRotate.setTransformGroup(objRotate);

		myMouseRotate.setSchedulingBounds(new BoundingSphere());
		// Mouse rotations are reported to transformChanged, which mirrors them into the linked
		// window.
		myMouseRotate.setupCallback(this);

		contentRoot.addChild(myMouseRotate);
		contentRoot.compile();

		return contentRoot;
	}

	/**
	 * M&eacute;thode destin&eacute;e &agrave; calculer la plus grande &eacute;mpise du polygone constitutif de la fen&ecirc;tre 2D.
	 * 
	 * @return la plus grande &eacute;mpise du polygone constitutif de la fen&ecirc;tre 2D.
	 */
	private double getMaxDim() {
		double maxDim;
		// Returns the larger of height and width, so the map fits one unit along its longer side.
		if (Fond.getHauteur() > Fond.getLargeur())
			maxDim = Fond.getHauteur();
		else
			maxDim = Fond.getLargeur();
		return maxDim;
	}

	/**
	 * M&eacute;thode qui ne sert pas
	 */
	public void keyTyped(KeyEvent ke) {
		return;
	}

	/**
	 * Rotation de la repr&eacute;sentation 3D avec les fl&egrave;ches du clavier.
	 * 
	 * @param ke
	 *            Evenement clavier &agrave; g&eacute;rer.
	 */
	public void keyPressed(KeyEvent ke) {
		rotationClavier(ke, "KEY PRESSED: "); //$NON-NLS-1$
	}

	/**
	 * M&eacute;thode qui ne sert pas
	 */
	public void keyReleased(KeyEvent ke) {
		return;
	}

	protected void rotationClavier(KeyEvent e, String s) {
		float angle = 0.2f;
		Transform3D rotation = new Transform3D();
		objRotate.getTransform(rotation);
		Transform3D rotationX = new Transform3D();
		Transform3D rotationY = new Transform3D();

		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			rotationY.rotY(-angle);
			// Pre-multiplying applies the step in view space, so arrow keys turn the model about
			// the screen axes whatever its current orientation.
			rotation.mul(rotationY, rotation);
			objRotate.setTransform(rotation);
			repercute();
			break;
		case KeyEvent.VK_RIGHT:
			rotationY.rotY(angle);
			rotation.mul(rotationY, rotation);
			objRotate.setTransform(rotation);
			repercute();
			break;
		case KeyEvent.VK_UP:
			rotationX.rotX(-angle);
			rotation.mul(rotationX, rotation);
			objRotate.setTransform(rotation);
			repercute();
			break;
		case KeyEvent.VK_DOWN:
			rotationX.rotX(angle);
			rotation.mul(rotationX, rotation);
			objRotate.setTransform(rotation);
			repercute();
			break;
		}
	}

	/**
	 * Getter pour l'&eacute;tat de la case &agrave; cocher supervisant le liage des
	 * transformations g&eacute;om&eacute;triques pour les 3D.
	 * 
	 * @return Pointeur sur l'&eacute;tat de la case &agrave; cocher supervisant le
	 *         liage des transformations g&eacute;om&eacute;triques pour les 3D.
	 */
	public JCheckBox getJCB3() {
		return jCB3;
	}

	/**
	 * Getter sur le num&eacute;ro de la fen&ecirc;tre.
	 * 
	 * @return Num&eacute;ro d'instance de la fen&ecirc;tre 3D en cours de traitement.
	 */
	public int getNumInstance() {
		return numInstance;
	}

	/**
	 * Setter sur le num&eacute;ro de fen&ecirc;tre 3D.
	 * 
	 * @param numInstance
	 *            Num&eacute;ro d'instance de fen&ecirc;tre 3D &agrave; positionner.
	 */
	public void setNumInstance(int numInstance) {
		this.numInstance = numInstance;
	}

	/**
	 * Localisateur de l'action d&eacute;clench&eacute;e par l'utilisateur sur une
	 * repr&eacute;sentation 3D.
	 * 
	 * @param i
	 *            Type de transformation effectu&eacute;e.
	 * @param transform
	 *            Pointeur sur la transformation 3D &agrave; appliquer.
	 */
	public void transformChanged(int i, Transform3D transform) {
		// Mirroring happens only with exactly two 3D windows and the link box ticked. Instance 1
		// drives fen3D2 and any other instance drives fen3D; the rotation is also stored on base.
		if (base.getNbFen3D() == 2 && jCB3.isSelected()) {
			if (numInstance == 1) {
				base.setRotation(transform);
				base.fen3D2.objRotate.setTransform(transform);
			}

			else {
				base.setRotation(transform);
				base.fen3D.objRotate.setTransform(transform);
			}
		}
	}

	/**
	 * Applies the same mirroring rule as transformChanged, for rotations and zooms that come from
	 * the buttons and keys rather than the mouse.
	 */
	private void repercute() {
		if (base.getNbFen3D() == 2 && jCB3.isSelected()) {
			if (numInstance == 1) {

				Transform3D ot = new Transform3D();
				objRotate.getTransform(ot);
				base.setRotation(ot);
				base.fen3D2.objRotate.setTransform(ot);
			}

			else {
				Transform3D ot = new Transform3D();
				objRotate.getTransform(ot);
				base.setRotation(ot);
				base.fen3D.objRotate.setTransform(ot);
			}
		}
	}

	@Override
	public void internalFrameActivated(InternalFrameEvent arg0) {
	}

	@Override
	public void internalFrameClosed(InternalFrameEvent arg0) {
	}

	/**
	 * Appel&eacute; &agrave; la fermeture d'une fen&ecirc;tre, ce listener s'occupe de
	 * remettre &agrave; jour le nombre de fen&ecirc;tres 3D instanci&eacute;es ainsi que
	 * d'activer le menu du panneau central.
	 */
	@Override
	public void internalFrameClosing(InternalFrameEvent arg0) {
		// Closing a window frees a 3D slot and re-enables the menu item that opens one.
		base.setNbFen3D(base.getNbFen3D() - 1);
		base.getBase().itemCarte3d.setEnabled(true);
	}

	@Override
	public void internalFrameDeactivated(InternalFrameEvent arg0) {
	}

	@Override
	public void internalFrameDeiconified(InternalFrameEvent arg0) {
	}

	@Override
	public void internalFrameIconified(InternalFrameEvent arg0) {
	}

	@Override
	public void internalFrameOpened(InternalFrameEvent arg0) {
	}
}
