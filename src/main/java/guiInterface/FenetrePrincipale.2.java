package guiInterface;

import carto.Carte;
import carto.FondCarte;

import donnees.champDonnees;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/** Classe pour la Fenetre Principale de SCAPJ */
public class FenetrePrincipale extends JFrame implements ActionListener {

	// declaration des variable necessaires au programme
	// c = vecteur contenant l'entete de chaque colonne (nom du champ, type
	// etc...)
	public Vector c;
	// t = vecteur contenant toutes les donnees
	public Vector t;
	// carte permet de stocker les elements de la carte
	public Carte carte;
	// newC = vecteur contenant l'entete de chaque colonne dans le cas
	// d'importation d'un fichier XLS
	public Vector newC;
	// newT = vecteur contenant les donnees dans le cas d'importation d'un
	// fichier XLS
	public Vector newT;
	// cheminFichOuv = chemin du fichier ouvert MIF/MID
	public String cheminFichOuv;
	// Fichier de sauvegarde de l'emplacement du dernier fichier ouvert
	public fichierINI fINI = new fichierINI();
	// fichier = classe contenant les elements de fichier SCAP pour le programme
	public FichierSCAP fichier;

	// barreMenu = barre de menu de la fenetre principale
	public JMenuBar barreMenu;
	// barreOutil = barre d'outil de la fenetre principale
	public BarreOutil barreOutil;
	// panneauDroite = panneau de droite de la fenetre donnees
	public PanneauDroite panneauDroite;
	// panneauCentral = panneau central de la fenetre donnees
	public FenetreMilieu panneauCentral;
	// panneauLegende = panneau de la legende
	public FenetreLegende panneauLegende;

	public Arborescence arbre;

	public static JMenu mCarte;
	public static JMenuItem itemExportComm;
	public static JMenuItem itemPostscript;
	public static JMenuItem itemSupprFond;
	public static JMenuItem itemTrier;
	public static JMenuItem itemImprimer;
	public static JMenuItem itemSupprSymb;
	public static JMenuItem itemDeplacerSymb;
	public static JMenu mEnrichissements;
	public static JMenuItem itemImporterMIF;
	public static JSeparator jSeparator211;
	public static JMenuItem itemFermerIm;
	public static JSeparator jSeparator21;
	public static JMenuItem itemChoroHach;
	public static JMenuItem itemChoroCouleur;
	public static JMenuItem itemAffichDonneeFlux;
	public static JSeparator jSeparator21111;
	public static JMenu mImage;
	public static JMenuItem itemMosaV;
	public static JMenuItem itemEtiquetteAuto;
	public static JMenu itemExporter;
	public static JMenuItem itemOuvrirIm;
	public static JMenuItem itemAjoutSymb;
	public static JMenuItem itemSupprLib;
	public static JMenuItem itemSupprTousLib;
	public static JMenuItem itemSupprAnalyses;
	public static JMenuItem itemSupprTousSymb;
	public static JMenuItem itemSupprEch;
	public static JMenuItem itemAjouModifFond;
	public static JMenuItem itemMosaH;
	public static JMenuItem itemEMF;
	public JMenuBar menu;
	public static JMenuItem itemCreerChamp;
	public static JMenuItem itemExportD;
	public static JMenuItem itemAPropos;
	public static JMenu mFenetres;
	public static JMenuItem itemSymboliqueFlux;
	public static JMenuItem itemFermer;
	public static JMenuItem itemCascade;
	public static JMenu mAide;
	public static JMenu mFichier;
	public static JMenuItem itemBMP;
	public static JMenuItem itemModifAjouComm;
	public static JMenu mEdition;
	public static JMenuItem itemImportDFlux;
	public static JMenuItem itemCarteLissee;
	public static JMenu itemEchGraph;
	public static JSeparator jSeparator2111111;
	public static JMenuItem itemOuvrir;
	public static JMenuItem itemImportD;
	public static JMenuItem itemPreference;
	public static JMenuItem itemCopierEMF;
	public static JMenuItem itemSymbolique;
	public static JSeparator jSeparator10;
	public JMenuItem itemCarte3d;
	public static JMenu mDonnees;
	public static JMenuItem itemAjouLib;
	public static JMenuItem itemNomEtud;
	public static JSeparator jSeparator9;
	public static JSeparator jSeparator8;
	public static JSeparator jSeparator7;
	public static JSeparator jSeparator6;
	public static JSeparator jSeparator5;
	public static JSeparator jSeparator4;
	public static JMenuItem itemQuitter;
	public JMenuItem itemDernier;
	public static JSeparator jSeparator2211111;
	public static JSeparator jSeparator3;
	public static JMenuItem itemProj;
	public static JSeparator jSeparator2;
	public static JMenuItem itemCopierBMP;
	public static JMenuItem itemCentrReduc;
	public static JSeparator jSeparator211111;
	public static JMenuItem itemModifTextLib;
	public static JMenuItem itemUtilisation;
	public static JMenuItem itemCalcChamp;
	public static JMenuItem itemDeplacerLib;
	public static JMenu mCommentaires;
	public static JMenuItem itemEnregistrerTout;
	public static JMenuItem itemEnregistrer;
	public static JSeparator jSeparator2111;
	public static JMenuItem itemAjoutEch;
	public static JMenuItem itemSupprDFlux;
	public static JMenuItem itemNouveau;
	public static JMenuItem itemCopierD;
	public static JMenuItem itemSupprChamp;
	public static JMenuItem itemMEP;

	/** Creates new form FenetrePrincipale */
	public FenetrePrincipale() {
		initComponents();
	}

	/**
	 * Methode d'initialisation des composants de la fenetre
	 */
	private void initComponents() {
		System.setErr(new MessageErreur(System.err));
		barreMenu = new JMenuBar();
		barreOutil = new BarreOutil(this);
		panneauCentral = new FenetreMilieu(this);

		try {
			UIManager
					.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (InstantiationException e) {
		} catch (ClassNotFoundException e) {
		} catch (UnsupportedLookAndFeelException e) {
		} catch (IllegalAccessException e) {
		}
		setTitle(Messages.getString("FenetrePrincipale.0")); //$NON-NLS-1$
		getContentPane().setLayout(new BorderLayout());
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});

		this.rootPane.setBackground(Color.WHITE);
		getContentPane().add("North", barreOutil); //$NON-NLS-1$
		getContentPane().add("Center", panneauCentral); //$NON-NLS-1$
		// menus
		mFichier = new JMenu();
		itemOuvrir = new JMenuItem();
		itemEnregistrer = new JMenuItem();
		itemEnregistrerTout = new JMenuItem();
		itemFermer = new JMenuItem();
		jSeparator2 = new JSeparator();
		itemImporterMIF = new JMenuItem();
		itemImportD = new JMenuItem();
		itemExportD = new JMenuItem();
		jSeparator211 = new JSeparator();
		itemImportDFlux = new JMenuItem();
		itemSupprDFlux = new JMenuItem();
		jSeparator2111 = new JSeparator();
		itemImprimer = new JMenuItem();
		itemPreference = new JMenuItem();
		jSeparator21111 = new JSeparator();
		itemNomEtud = new JMenuItem();
		jSeparator211111 = new JSeparator();
		itemQuitter = new JMenuItem();
		jSeparator2111111 = new JSeparator();
		itemDernier = new JMenuItem();
		jSeparator2211111 = new JSeparator();
		mEdition = new JMenu();
		itemCopierBMP = new JMenuItem();
		itemCopierEMF = new JMenuItem();
		itemCopierD = new JMenuItem();
		mCarte = new JMenu();
		itemChoroCouleur = new JMenuItem();
		itemChoroHach = new JMenuItem();
		jSeparator3 = new JSeparator();
		itemCarteLissee = new JMenuItem();
		jSeparator4 = new JSeparator();
		itemSymbolique = new JMenuItem();
		itemSymboliqueFlux = new JMenuItem();
		jSeparator5 = new JSeparator();
		itemSupprAnalyses = new JMenuItem();
		jSeparator10 = new JSeparator();
		itemCarte3d = new JMenuItem();
		mDonnees = new JMenu();
		itemCreerChamp = new JMenuItem();
		itemCalcChamp = new JMenuItem();
		itemSupprChamp = new JMenuItem();
		jSeparator6 = new JSeparator();
		itemTrier = new JMenuItem();
		itemCentrReduc = new JMenuItem();
		itemProj = new JMenuItem();
		mImage = new JMenu();
		itemOuvrirIm = new JMenuItem();
		itemFermerIm = new JMenuItem();
		mCommentaires = new JMenu();
		itemModifAjouComm = new JMenuItem();
		itemExportComm = new JMenuItem();
		mEnrichissements = new JMenu();
		itemAjouModifFond = new JMenuItem();
		itemSupprFond = new JMenuItem();
		itemEtiquetteAuto = new JMenuItem();
		itemEchGraph = new JMenu();
		itemAjoutEch = new JMenuItem();
		itemSupprEch = new JMenuItem();
		jSeparator7 = new JSeparator();
		itemAjoutSymb = new JMenuItem();
		itemDeplacerSymb = new JMenuItem();
		itemSupprSymb = new JMenuItem();
		itemSupprTousSymb = new JMenuItem();
		jSeparator8 = new JSeparator();
		itemAjouLib = new JMenuItem();
		itemDeplacerLib = new JMenuItem();
		itemModifTextLib = new JMenuItem();
		itemSupprLib = new JMenuItem();
		itemSupprTousLib = new JMenuItem();
		mFenetres = new JMenu();
		itemAffichDonneeFlux = new JMenuItem();
		jSeparator9 = new JSeparator();
		itemCascade = new JMenuItem();
		itemMosaV = new JMenuItem();
		itemMosaH = new JMenuItem();
		mAide = new JMenu();
		itemUtilisation = new JMenuItem();
		itemAPropos = new JMenuItem();
		itemMEP = new JMenuItem();

		mFichier.setText(Messages.getString("FenetrePrincipale.3")); //$NON-NLS-1$
		itemOuvrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				InputEvent.CTRL_MASK));
		itemOuvrir.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemOuvrir.setText(Messages.getString("FenetrePrincipale.5")); //$NON-NLS-1$
		itemOuvrir.setHorizontalTextPosition(SwingConstants.LEFT);
		itemOuvrir.setHorizontalAlignment(SwingConstants.LEFT);
		itemOuvrir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ouvrirAction(evt);
			}
		});
		mFichier.add(itemOuvrir);

		itemEnregistrer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				InputEvent.CTRL_MASK));
		itemEnregistrer.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemEnregistrer.setText(Messages.getString("FenetrePrincipale.7")); //$NON-NLS-1$
		itemEnregistrer.setHorizontalTextPosition(SwingConstants.LEFT);
		itemEnregistrer.setHorizontalAlignment(SwingConstants.LEFT);
		itemEnregistrer.setEnabled(false);
		itemEnregistrer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				EnregistrerAction(evt);
			}
		});
		mFichier.add(itemEnregistrer);
		itemFermer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,
				InputEvent.CTRL_MASK));
		itemFermer.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemFermer.setText(Messages.getString("FenetrePrincipale.9")); //$NON-NLS-1$
		itemFermer.setHorizontalTextPosition(SwingConstants.LEFT);
		itemFermer.setHorizontalAlignment(SwingConstants.LEFT);
		itemFermer.setEnabled(false);
		itemFermer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fermer();
			}
		});
		mFichier.add(itemFermer);
		mFichier.add(jSeparator2);
		itemImporterMIF.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemImporterMIF.setText(Messages.getString("FenetrePrincipale.11")); //$NON-NLS-1$
		itemImporterMIF.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				importerMIFAction(evt);
			}
		});
		mFichier.add(itemImporterMIF);
		mFichier.add(jSeparator2111111);
		itemQuitter.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
				InputEvent.CTRL_MASK));
		itemQuitter.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemQuitter.setText(Messages.getString("FenetrePrincipale.13")); //$NON-NLS-1$
		itemQuitter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				itemQuitterActionPerformed(evt);
			}
		});
		mFichier.add(itemQuitter);
		itemDernier.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1,
				InputEvent.CTRL_MASK));
		itemDernier.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemDernier.setText(fINI.getName());
		itemDernier.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				itemDernierActionPerformed(evt);
			}
		});
		mFichier.add(itemDernier);
		mFichier.add(jSeparator2211111);
		barreMenu.add(mFichier);
		mCarte.setText(Messages.getString("FenetrePrincipale.14")); //$NON-NLS-1$

		itemChoroCouleur.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemChoroCouleur.setText(Messages.getString("FenetrePrincipale.16")); //$NON-NLS-1$
		itemChoroCouleur.setEnabled(false);
		itemChoroCouleur
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						itemChoroCouleurActionPerformed(evt);
					}
				});
		mCarte.add(itemChoroCouleur);
		itemSymbolique.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemSymbolique.setText(Messages.getString("FenetrePrincipale.18")); //$NON-NLS-1$
		itemSymbolique.setEnabled(false);
		itemSymbolique.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				itemSymboliqueActionPerformed(evt);
			}
		});
		mCarte.add(itemSymbolique);
		itemSupprAnalyses.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemSupprAnalyses.setText(Messages.getString("FenetrePrincipale.20")); //$NON-NLS-1$
		itemSupprAnalyses.setEnabled(false);
		mCarte.add(itemSupprAnalyses);
		mCarte.add(jSeparator10);

		itemCarte3d.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemCarte3d.setText(Messages.getString("FenetrePrincipale.85")); //$NON-NLS-1$
		itemCarte3d.setEnabled(false);
		itemCarte3d.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				itemCarte3dActionPerformed(evt);
			}
		});
		mCarte.add(itemCarte3d);
		barreMenu.add(mCarte);
		mDonnees.setText(Messages.getString("FenetrePrincipale.21")); //$NON-NLS-1$
		itemImportD.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemImportD.setText(Messages.getString("FenetrePrincipale.23")); //$NON-NLS-1$
		itemImportD.setEnabled(false);
		itemImportD.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				importDAction(evt);
			}
		});
		mDonnees.add(itemImportD);
		itemExportD.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemExportD.setText(Messages.getString("FenetrePrincipale.25")); //$NON-NLS-1$
		itemExportD.setEnabled(false);

		itemExportD.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exporterXLS();
			}
		});
		mDonnees.add(itemExportD);
		mDonnees.add(jSeparator211);
		itemCreerChamp.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemCreerChamp.setText(Messages.getString("FenetrePrincipale.27")); //$NON-NLS-1$
		itemCreerChamp.setEnabled(false);
		itemCreerChamp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				itemCreerChampActionPerformed(evt);
			}
		});
		mDonnees.add(itemCreerChamp);
		itemCalcChamp.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemCalcChamp.setText(Messages.getString("FenetrePrincipale.90")); //$NON-NLS-1$
		itemCalcChamp.setEnabled(false);
		itemCalcChamp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				itemCalcChampActionPerformed(evt);
			}
		});
		mDonnees.add(itemCalcChamp);
		itemSupprChamp.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemSupprChamp.setText(Messages.getString("FenetrePrincipale.29")); //$NON-NLS-1$
		itemSupprChamp.setEnabled(false);
		itemSupprChamp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				itemSupprChampActionPerformed(evt);
			}
		});
		mDonnees.add(itemSupprChamp);
		jSeparator6.setPreferredSize(new Dimension(200, 10));
		mDonnees.add(jSeparator6);
		itemCentrReduc.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemCentrReduc.setText(Messages.getString("FenetrePrincipale.31")); //$NON-NLS-1$
		itemCentrReduc.setEnabled(false);
		itemCentrReduc.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				itemCentrerReduireActionPerformed(evt);
			}
		});
		mDonnees.add(itemCentrReduc);

		barreMenu.add(mDonnees);
		mFenetres.setText(Messages.getString("FenetrePrincipale.32")); //$NON-NLS-1$
		itemMEP.setFont(new Font("Dialog", 0, 10));
		itemMEP.setText(Messages.getString("FenetrePrincipale.34"));
		itemMEP.setEnabled(true);
		itemMEP.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				afficheMiseEnPage();
			}
		});
		mFenetres.add(itemMEP);
		jSeparator9.setPreferredSize(new Dimension(200, 10));
		mFenetres.add(jSeparator9);
		itemCascade.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemCascade.setText(Messages.getString("FenetrePrincipale.36")); //$NON-NLS-1$
		itemCascade.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cascade(evt);
			}
		});
		mFenetres.add(itemCascade);

		itemMosaV.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		itemMosaV.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemMosaV.setText(Messages.getString("FenetrePrincipale.38")); //$NON-NLS-1$
		mFenetres.add(itemMosaV);
		itemMosaV.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mosaique(evt);
			}
		});

		itemMosaH.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemMosaH.setText(Messages.getString("FenetrePrincipale.40")); //$NON-NLS-1$
		mFenetres.add(itemMosaH);

		barreMenu.add(mFenetres);
		mAide.setText(Messages.getString("FenetrePrincipale.41")); //$NON-NLS-1$
		itemUtilisation.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemUtilisation.setText(Messages.getString("FenetrePrincipale.43")); //$NON-NLS-1$
		itemUtilisation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				appelAide();
			}
		});
		mAide.add(itemUtilisation);
		itemAPropos.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		itemAPropos.setText(Messages.getString("FenetrePrincipale.45")); //$NON-NLS-1$
		itemAPropos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				afficheBDAPropos();
			}
		});
		mAide.add(itemAPropos);
		barreMenu.add(mAide);
		setJMenuBar(barreMenu);

		// chargement de l'icône de SCAPJ
		Image icone = createImage("/ressources/icone.png");
		setIconImage(icone);
	}

	/**
	 * Methode d'affichage de la boite de dialogue "a propos"
	 */
	private void afficheBDAPropos() {
		BoiteDialogueAPropos bdAPropos = new BoiteDialogueAPropos(this, false);
		bdAPropos.setLocationRelativeTo(this);
		bdAPropos.setVisible(true);

	}

	/**
	 * Methode d'affichage de l'aide de SCAPJ
	 */
	protected void appelAide() {
		BrowserControl.displayURL("File:/"
				+ FenetrePrincipale.class.getResource(
						"/ressources/scapj_aide.html").getPath());
	}

	/**
	 * Methode de fermeture de SCAPJ
	 */
	private void exitForm(WindowEvent evt) {

		if (fichier != null) {
			if (fichier.getfichierFond() != null)
				fichier.getfichierFond().delete();
			if (fichier.getfichierDonnees() != null)
				fichier.getfichierDonnees().delete();
			if (fichier.getfichierCarte() != null)
				fichier.getfichierCarte().delete();
			if (fichier.getfichierTemp() != null)
				fichier.getfichierTemp().delete();
		}

		System.exit(0);
	}

	/**
	 * Methode d'affichage des fenetres de SCAPJ en mode Cascade
	 */
	private void cascade(ActionEvent evt) {
		panneauCentral.fenetreCascade();
	}

	/**
	 * Methode d'affichage des fenetres de SCAPJ en mode Mosaique
	 */
	private void mosaique(ActionEvent evt) {
		panneauCentral.fenetreMosaique();
	}

	/**
	 * Methode pour la sauvegarde du fichier SCAP
	 */
	public void EnregistrerAction(ActionEvent evt) {

		// Sauvegarde des elements du fichier SCAP dans un .zip
		ExampleFileFilter scapFondFilter = new ExampleFileFilter("scap"); //$NON-NLS-1$

		JFileChooser saveF = new JFileChooser();
		saveF.setDialogTitle(Messages.getString("FenetrePrincipale.50")); //$NON-NLS-1$
		saveF.setFileFilter(scapFondFilter);
		int returnVal = saveF.showSaveDialog(this);

		if (returnVal == JFileChooser.CANCEL_OPTION)
			return;

		String fichierE = saveF.getSelectedFile().getPath(); // chemin du
																// fichier scap

		if (!fichierE.endsWith(".scap")) //$NON-NLS-1$
			fichierE += ".scap"; //$NON-NLS-1$

		enregistrement(fichierE);
	}

	/**
	 * Methode d'enregistrement du fichier SCAPJ
	 */
	public void enregistrement(String fichierE) {
		int panneauC = 99, panneauD = 99;
		JInternalFrame[] fenetres;
		// On recupere les fenetres
		fenetres = panneauCentral.getAllFrames();
		for (int i = 0; i < fenetres.length; i++) {
			if (fenetres[i].getTitle().equals(
					Messages.getString("FenetrePrincipale.54"))) //$NON-NLS-1$
				panneauC = i;
			if (fenetres[i].getTitle().equals(
					Messages.getString("FenetrePrincipale.55"))) //$NON-NLS-1$
				panneauD = i;

		}

		// si la fenetre de carte n'est pas ouverte, on sort de la fonction
		if (panneauC == 99)
			return;

		FondCarte fond = ((FenetreCarte) fenetres[panneauC])
				.panneauCarte.getFondCarte();

		// On enregistre le fond de carte, les donnees et la carte
		fichier.enregistrerZIP(fichierE, fond, c, t, carte);
		// on ajoute le fichier dans l'historique du menu
		JMenuItem itemChem = new JMenuItem();
		itemChem.setFont(new Font("Dialog", 0, 10)); // //$NON-NLS-1$
		itemChem.setText(fichierE);
		itemChem.setEnabled(true);
		mFichier.add(itemChem);
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itemCreerChamp.setEnabled(true);
		itemCalcChamp.setEnabled(true);
		itemSupprChamp.setEnabled(true);
		itemTrier.setEnabled(true);
		itemCentrReduc.setEnabled(true);
		itemProj.setEnabled(true);
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Methode pour l'ouverture d'un format SCAPJ
	 */
	public void ouvrirAction(ActionEvent evt) {
		JFileChooser ouv = new JFileChooser();
		// Filtre des fichiers .scap
		ExampleFileFilter scapCarteFilter = new ExampleFileFilter("scap"); //$NON-NLS-1$
		ouv.setFileFilter(scapCarteFilter);

		int returnVal = ouv.showOpenDialog(this);

		if (returnVal == JFileChooser.CANCEL_OPTION)
			return;

		String fichierO = ouv.getSelectedFile().getPath();
		if (fichierO.compareTo("null") != 0) {
			ouverture(fichierO);
		}
	}

	/**
	 * Methode d'ouverture du fichier scap
	 */
	public void ouverture(String fichierO) {
		fichier = new FichierSCAP(fichierO);

		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		fINI.ecrire(fichierO);
		itemDernier.setText(fichierO);
		panneauCentral.creerFenetreDonnees(this, fichier.getfichierDonnees()
				.getPath());
		// recuperation des parametres de la matrice de donnees
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getDataVector();
		if (fichier.getfichierCarte() != null) {
			try {
				FileInputStream in = new FileInputStream(fichier
						.getfichierCarte().getName());
				ObjectInputStream s = new ObjectInputStream(in);

				carte = null;
				carte = (Carte) s.readObject();
				panneauCentral.creerFenetreCarte(this, Messages
						.getString("FenetrePrincipale.59"),
						fichier.getfichierFond().getPath());

				panneauCentral.fenetre.panneauCarte
						.getFondCarte().setTableauCols(t, c);
				panneauCentral.fenetre.panneauCarte
						.getFondCarte().setCarte(carte);
				// On donne egalement la carte au panneau pour la souris
				panneauCentral.fenetre.panneauCarte.setCarte(
						carte);
				panneauCentral.fenetre.panneauCarte
						.getFondCarte().setParams();
				itemSupprAnalyses.setEnabled(true);
				barreOutil.bCorbeille.setEnabled(true);
				if (carte.getTypeAnalyse() != 0) {
					if (panneauCentral.fenLegende == null) {
						panneauCentral.creerFenetreLegende(carte);
					} else {
						panneauCentral.fenLegende.panneauLegende
								.setCarte(carte);
					}
					if (panneauCentral.fen3D != null)
						panneauCentral.fen3D.refresh();
					panneauCentral.fenLegende.repaint();

				}

			} catch (ClassNotFoundException cnfe) {
				System.out.println(Messages
						.getString("FenetrePrincipale.60")); //$NON-NLS-1$
				cnfe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		} else {
			panneauCentral.creerFenetreCarte(this, Messages
					.getString("FenetrePrincipale.61"), fichier.getfichierFond()
					.getPath()); //$NON-NLS-1$ //$NON-NLS-2$
			panneauCentral.fenetre.panneauCarte.setCarte(
					panneauCentral.fenetre.panneauCarte
							.getFondCarte().getCarte());
			carte = panneauCentral.fenetre.panneauCarte
					.getFondCarte().getCarte();

		}

		// On active un grand nombre d'options du menu
		itemEnregistrer.setEnabled(true);
		itemOuvrir.setEnabled(false);
		itemImportD.setEnabled(true);
		itemExportD.setEnabled(true);
		itemFermer.setEnabled(true);
		itemChoroCouleur.setEnabled(true);
		itemChoroHach.setEnabled(true);
		itemSymbolique.setEnabled(true);
		itemCarte3d.setEnabled(true);
		itemCreerChamp.setEnabled(true);
		itemCalcChamp.setEnabled(true);
		itemSupprChamp.setEnabled(true);
		itemTrier.setEnabled(true);
		itemCentrReduc.setEnabled(true);
		itemProj.setEnabled(true);
		barreOutil.bEnregistrer.setEnabled(true);
		barreOutil.bChoroplethe.setEnabled(true);
		barreOutil.bSymbol.setEnabled(true);
		panneauCentral.fenetre.panneauCarte.grabFocus();

		// affichage des fenetres en mosaique
		itemMosaV.doClick();
		if ((carte.analysePlages.champNum != -1)
				|| (carte.analyseSymb.champNum != -1)
				&& (panneauCentral.fenLegende == null)) {
			panneauCentral.creerFenetreLegende(carte);
		}
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		panneauCentral.fenetre.panneauCarte
				.paintImmediately(0, 0, 10, 10);
	}

	/**
	 * Methode d'ouverture d'un fichier de donnees
	 */
	public void importDAction(ActionEvent evt) {

		JFileChooser importD = new JFileChooser();

		ExampleFileFilter scapCarteFilter = new ExampleFileFilter("xls"); //$NON-NLS-1$
		scapCarteFilter.addExtension("dbf");
		importD.setFileFilter(scapCarteFilter);
		importD.setDialogTitle(Messages.getString("FenetrePrincipale.63")); //$NON-NLS-1$

		importD.showOpenDialog(this);
		if (importD.getSelectedFile() == null)
			return;
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		String fichierImport = importD.getSelectedFile().getPath(); // chemin
																	// du
																	// fichier
																	// de
																	// donnees

		// lancement de la boite de dialogue pour le choix des parametres
		// d'importation
		BoiteDialogueImportXLS bdImportD = new BoiteDialogueImportXLS(this,
				true, Messages.getString("FenetrePrincipale.64"), c, t, fichierImport); //$NON-NLS-1$

		bdImportD.setLocationRelativeTo(this);
		bdImportD.setVisible(true);
		panneauCentral.creeFenetreDonneesImportXLS(c, t, newC, newT);
		// recuperation des parametres de la matrice de donnees
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getDataVector();
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Methode d'ouverture d'un fichier MIF / MID
	 */
	public void importerMIFAction(ActionEvent evt) {
		JFileChooser impMIF = new JFileChooser();
		// filtre des fichier .mif
		ExampleFileFilter MIFFilter = new ExampleFileFilter("mif"); //$NON-NLS-1$
		impMIF.setFileFilter(MIFFilter);

		impMIF.showOpenDialog(this);
		if (impMIF.getSelectedFile() == null)
			return;

		String dir = impMIF.getSelectedFile().getPath(); // chemin du
															// fichier MIF
		String cheminFic = impMIF.getSelectedFile().getName(); // nom du
																// fichier MIF
		cheminFichOuv = dir;

		// creation de la nouvelle fenetre
		panneauCentral.creerFenetreCarteMIF(this, cheminFic, cheminFichOuv);
		if (cheminFichOuv.compareTo("null") != 0) {
			// on ajoute le fichier dans l'historique du menu
			JMenuItem itemChem = new JMenuItem();
			itemChem.setFont(new Font("Dialog", 0, 10)); // //$NON-NLS-1$
			itemChem.setText(cheminFichOuv);
			itemChem.setEnabled(true);
			itemEnregistrer.setEnabled(true);
			mFichier.add(itemChem);
			itemFermer.setEnabled(true);

			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// creation de la fenetre pour les donnees MID
			panneauCentral.creerFenetreDonneesMID(cheminFichOuv);
			c = panneauCentral.getColumnNames();
			t = panneauCentral.getDataVector();
			// recuperation de la carte
			carte = panneauCentral.getFenetreCarte().getPanneauCarte().getCarte();
			// On active un grand nombre d'options du menu
			itemOuvrir.setEnabled(false);
			itemImportD.setEnabled(true);
			itemExportD.setEnabled(true);
			itemFermer.setEnabled(true);
			itemChoroCouleur.setEnabled(true);
			itemChoroHach.setEnabled(true);
			itemSymbolique.setEnabled(true);
			itemCarte3d.setEnabled(true);
			itemCreerChamp.setEnabled(true);
			itemCalcChamp.setEnabled(true);
			itemSupprChamp.setEnabled(true);
			itemTrier.setEnabled(true);
			itemCentrReduc.setEnabled(true);
			itemProj.setEnabled(true);
			barreOutil.bEnregistrer.setEnabled(true);
			barreOutil.bChoroplethe.setEnabled(true);
			barreOutil.bSymbol.setEnabled(true);

			// affichage des fenetres en mosaique
			itemMosaV.doClick();
		}
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		String baseDir = System.getProperty("user.dir");
		String nouveau = baseDir + System.getProperty("file.separator")
				+ "temp.scap";
		fichier = new FichierSCAP();
		enregistrement(nouveau);
		panneauCentral.fenetre.panneauCarte
				.paintImmediately(0, 0, 10, 10);
	}

	// Methode d'exportation des donnees en XLS

	private void exporterXLS() {

		int i = 0, j = 0;
		int nbRows = t.size() / c.size();

		ExampleFileFilter scapFondFilter = new ExampleFileFilter("xls");
		JFileChooser saveF = new JFileChooser();
		saveF.setDialogTitle(Messages.getString("FenetrePrincipale.72")); //$NON-NLS-1$
		saveF.setFileFilter(scapFondFilter);

		saveF.showSaveDialog(this);
		if (saveF.getSelectedFile() == null)
			return;

		if (saveF.getSelectedFile().exists()) {
			int reponse = JOptionPane.showConfirmDialog(this,
					Messages.getString("FenetrePrincipale.73")); //$NON-NLS-1$

			// non ou annuler : on n'ecrase pas le fichier
			if ((reponse == 1) || (reponse == 2))
				return;
		}

		String fichierXLS = saveF.getSelectedFile().getPath();
		if (fichierXLS.equals("null"))
			return;
		if (!fichierXLS.endsWith(".xls"))
			fichierXLS += ".xls";

		try {
			WritableWorkbook workbook = Workbook
					.createWorkbook(new File(fichierXLS));

			WritableSheet sheet = workbook.createSheet("Données SCAPJ", 0);

			// Ecriture des entetes de colonne
			for (i = 0; i < c.size(); i++) {
				Label lchamp = new Label(i, 0, ((champDonnees) c.elementAt(i)).nom);
				sheet.addCell(lchamp);
			}

			// Ecriture des donnees selon le type du champ (0 entier, 1 texte, 2 reel)
			for (i = 0; i < nbRows; i++) {
				for (j = 0; j < c.size(); j++) {
					switch (((champDonnees) c.elementAt(j)).typeI) {
					case 0:
						jxl.write.Number lEntier = new jxl.write.Number(j, i + 1,
								((Integer) t.elementAt((i * c.size()) + j))
										.doubleValue());
						sheet.addCell(lEntier);
						break;
					case 1:
						Label lTexte = new Label(j, i + 1, (String) t.elementAt((i
								* c.size()) + j));
						sheet.addCell(lTexte);
						break;
					case 2:
						jxl.write.Number lVirgule = new jxl.write.Number(j, i + 1,
								(Double) t.elementAt((i * c.size()) + j));
						sheet.addCell(lVirgule);
						break;
					}
				}
			}

			workbook.write();
			workbook.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}

	}// Fin de la methode d'exportation XLS

	private void itemSupprChampActionPerformed(ActionEvent evt) {
		BoiteDialogueSupprChamp bdSupprChamp = new BoiteDialogueSupprChamp(this, t, c);
		bdSupprChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();

	}

	/**
	 * Methode d'aouter un champ de donnees
	 */
	private void itemCreerChampActionPerformed(ActionEvent evt) {
		BoiteDialogueCreerChamp bdCreerChamp = new BoiteDialogueCreerChamp(this, c,
				t);
		bdCreerChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();

	}

	/**
	 * Methode pour le tri des donnees
	 */
	private void itemTrierActionPerformed(ActionEvent evt) {
		BoiteDialogueTrier bdTrierChamp = new BoiteDialogueTrier(this, c, t);
		bdTrierChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();

	}

	/**
	 * Methode pour le calcul dans les donnees
	 */
	private void itemCalcChampActionPerformed(ActionEvent evt) {
		BoiteDialogueCalcChamp bdCalcChamp = new BoiteDialogueCalcChamp(this, c, t);
		bdCalcChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();

	}

	/**
	 * Methode pour centrer et reduire des donnees
	 */
	private void itemCentrerReduireActionPerformed(ActionEvent evt) {
		BoiteDialogueCentreReduireChamp bdCRChamp = new BoiteDialogueCentreReduireChamp(
				this, c, t);
		bdCRChamp.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();

	}

	/**
	 * Methode pour la projection des donnees
	 */
	private void itemProjeterActionPerformed(ActionEvent evt) {
		BoiteDialogueProjeter bdProj = new BoiteDialogueProjeter(this, c, t);
		bdProj.afficherBoiteDialogue();
		c = panneauCentral.getColumnNames();
		t = panneauCentral.getTableau();

	}

	/**
	 * Methode d'affichage de la boite de dialogue pour le choroplethe
	 */
	private void itemChoroCouleurActionPerformed(ActionEvent evt) {
		afficheBDChoroCouleur();
	}

	/**
	 * Methode d'affichage de la boite de dialogue pour les symboles
	 * proportionnels
	 */
	private void itemSymboliqueActionPerformed(ActionEvent evt) {
		afficheBDSymbolique();
	}

	/**
	 * Methode pour l'ouverture de la fenetre de tableau pour supprimer une
	 * colonne dans les donnees
	 */
	public void afficherTableSupprCol(int champ) {
		panneauCentral.creerFenetreSupprCol(Messages
				.getString("FenetrePrincipale.78"), champ); //$NON-NLS-1$
	}

	/**
	 * Methode pour l'ouverture de la fenetre de tableau pour ajouter une
	 * colonne dans les donnees
	 */
	public void afficherTableAjouterCol(String champ) {
		panneauCentral.creerFenetreAjouterCol(Messages
				.getString("FenetrePrincipale.79"), champ); //$NON-NLS-1$
	}

	public void afficherTableTrierCol(String champ, boolean ordre) {

	}

	/**
	 * Methode pour l'ouverture de la fenetre de tableau pour centrer et reduire
	 * une colonne dans les donnees
	 */
	public void afficherTableCentrerReduireCol(String champ, String champAcreer) {
		panneauCentral.creerFenetreCentrerReduireCol(Messages
				.getString("FenetrePrincipale.80"), champ, champAcreer); //$NON-NLS-1$
	}

	/**
	 * Methode pour l'ouverture de la fenetre de tableau pour calculer une
	 * colonne dans les donnees
	 */
	public void afficherTableCalculerCol(String champAcreer, String formule) {
		panneauCentral.creerFenetreCalculerChp(champAcreer, formule);
	}

	/**
	 * Methode pour l'ouverture de la fenetre de tableau pour projeter une
	 * colonne dans les donnees
	 */
	public void afficherTableProjeter(String champAcreer, String varDepart,
			String varArrive, int ecartAnnee, int ecartAnneeProj) {
		panneauCentral.creerFenetreProjeter(champAcreer, varDepart, varArrive,
				ecartAnnee, ecartAnneeProj);
	}

	private void itemCarte3dActionPerformed(ActionEvent evt) {
		panneauCentral.creerFenetre3D(this);
	}

	/**
	 * Methode de fermeture du fichier scapj
	 */
	private void fermer() {
		if (fichier != null) {
			if (fichier.getfichierFond() != null)
				fichier.getfichierFond().delete();
			if (fichier.getfichierDonnees() != null)
				fichier.getfichierDonnees().delete();
			if (fichier.getfichierCarte() != null)
				fichier.getfichierCarte().delete();
			if (fichier.getfichierTemp() != null)
				fichier.getfichierTemp().delete();
		}

		JInternalFrame[] fenetres;
		fenetres = panneauCentral.getAllFrames();

		for (int i = 0; i < fenetres.length; i++) {
			fenetres[i].dispose();
		}

		itemOuvrir.setEnabled(true);
		itemEnregistrer.setEnabled(false);
		itemImportD.setEnabled(false);
		itemExportD.setEnabled(false);
		itemFermer.setEnabled(false);
		itemChoroCouleur.setEnabled(false);
		itemChoroHach.setEnabled(false);
		itemSymbolique.setEnabled(false);
		itemCarte3d.setEnabled(false);
		itemCreerChamp.setEnabled(false);
		itemCalcChamp.setEnabled(false);
		itemSupprChamp.setEnabled(false);
		itemTrier.setEnabled(false);
		itemCentrReduc.setEnabled(false);
		itemProj.setEnabled(false);
		barreOutil.bEnregistrer.setEnabled(false);
		barreOutil.bChoroplethe.setEnabled(false);
		barreOutil.bSymbol.setEnabled(false);

	}

	/**
	 * Quitter l'application
	 */
	private void itemQuitterActionPerformed(ActionEvent evt) {
		if (fichier != null) {
			if (fichier.getfichierFond() != null)
				fichier.getfichierFond().delete();
			if (fichier.getfichierDonnees() != null)
				fichier.getfichierDonnees().delete();
			if (fichier.getfichierCarte() != null)
				fichier.getfichierCarte().delete();
			if (fichier.getfichierTemp() != null)
				fichier.getfichierTemp().delete();
		}

		System.exit(0);
	}

	/**
	 * Ouvrir le dernier fichier scapj
	 */
	private void itemDernierActionPerformed(ActionEvent evt) {
		ouverture(fINI.getPath());
	}

	/**
	 * Methode generee
	 */
	public void actionPerformed(ActionEvent actionEvent) {
	}

	/**
	 * Methode d'appel de la boite de dialogue du Choroplethe
	 */
	public void afficheBDChoroCouleur() {
		// on verifie la possibilite oui ou non de reutilisation des parametres
		if (carte.analysePlages.champNum != -1) {
			if (carte.getTypeAnalyse() != 1)
				panneauCentral.fenetre.panneauCarte
						.getFondCarte().setParams();
		}
		// lancement de la boite de dialogue de parametrage du Choroplethe
		BoiteDialogueChoroCouleur bdChoro = new BoiteDialogueChoroCouleur(this,
				true, Messages.getString("FenetrePrincipale.81"), c, t); //$NON-NLS-1$
		bdChoro.setLocationRelativeTo(this);
		bdChoro.setVisible(true);
		// si l'on veut appliquer une analyse
		if (carte.analysePlages.champNum != -1) {
			c = panneauCentral.getColumnNames();
			t = panneauCentral.getTableau();

			panneauCentral.fenetre.panneauCarte
					.getFondCarte().setTableauCols(t, c);
			panneauCentral.fenetre.panneauCarte
					.getFondCarte().setCarte(carte);
			panneauCentral.fenetre.panneauCarte
					.getFondCarte().setParams();
			panneauCentral.fenetre.panneauCarte
					.repaint();
			// On affiche la fenetre des plages :
			if (panneauCentral.fenLegende == null) {
				panneauCentral.creerFenetreLegende(carte);
			} else {
				panneauCentral.fenLegende.panneauLegende.setCarte(carte);
			}

			if (panneauCentral.fen3D != null)
				panneauCentral.fen3D.refresh();
			panneauCentral.fenLegende.repaint();
			barreOutil.bChoroplethe.setEnabled(true);
			barreOutil.bCorbeille.setEnabled(true);
			barreOutil.bEnregistrer.setEnabled(true);
			barreOutil.bSymbol.setEnabled(true);
		}
	}

	/**
	 * Methode d'appel de la boite de dialogue des symboles proportionnels
	 */
	public void afficheBDSymbolique() {
		// on verifie la possibilite oui ou non de reutilisation des parametres
		if (carte.analyseSymb.champNum != -1) {
			if (carte.getTypeAnalyse() != 2)
				panneauCentral.fenetre.panneauCarte
						.getFondCarte().setParams();
		}
		// lancement de la boite de dialogue de parametrage des symboles
		// proportionnels
		BoiteDialogueSymbolique bdSymb = new BoiteDialogueSymbolique(this, true,
				Messages.getString("FenetrePrincipale.82"), c, t); //$NON-NLS-1$
		bdSymb.setLocationRelativeTo(this);
		bdSymb.setVisible(true);
		if (carte.analyseSymb.champNum != -1) {
			c = panneauCentral.getColumnNames();
			t = panneauCentral.getTableau();

			panneauCentral.fenetre.panneauCarte
					.getFondCarte().setTableauCols(t, c);
			panneauCentral.fenetre.panneauCarte
					.getFondCarte().setCarte(carte);
			panneauCentral.fenetre.panneauCarte
					.getFondCarte().setParams();
			panneauCentral.fenetre.panneauCarte
					.repaint();
			// On affiche la fenetre de legende :
			if (panneauCentral.fenLegende == null) {
				panneauCentral.creerFenetreLegende(carte);
			} else {
				panneauCentral.fenLegende.panneauLegende.setCarte(carte);
				panneauCentral.fenLegende.repaint();
			}
			if (panneauCentral.fen3D != null)
				panneauCentral.fen3D.refresh();

			barreOutil.bSymbol.setEnabled(true);
			barreOutil.bCorbeille.setEnabled(true);
			barreOutil.bEnregistrer.setEnabled(true);
			barreOutil.bSymbol.setEnabled(true);
		}
	}

	/**
	 * Methode d'appel de la boite de dialogue de parametrage de la mise en page
	 */
	public void afficheMiseEnPage() {
		panneauCentral.creerFenetreMEP(this);
	}

	/**
	 * Methode qui suppprime l'analyse sur une carte
	 */
	public void recyclage() {
		carte.recyclage();
		if (panneauCentral.fenLegende != null) {

			panneauCentral.fenLegende.setVisible(false);
			panneauCentral.fenLegende.dispose();
			panneauCentral.fenLegende = null;
		}
		panneauCentral.fenetre.panneauCarte.getFondCarte()
				.setParams();
		panneauCentral.fenetre.panneauCarte.repaint();
		barreOutil.bCorbeille.setEnabled(false);
	}

	/**
	 * Methode d'ouverture du fichier image pour les icones
	 */
	protected static Image createImage(String path) {

		URL imgURL = BarreOutil.class.getResource(path);

		if (imgURL != null) {

			try {
				return ImageIO.read(imgURL);
			} catch (IOException e) {
				System.out.println(Messages.getString("FenetrePrincipale.83") //$NON-NLS-1$
						+ imgURL);
				return null;
			}
		} else {
			System.err.println(Messages.getString("FenetrePrincipale.84") //$NON-NLS-1$
					+ path);
			return null;
		}
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		FenetrePrincipale f = new FenetrePrincipale();
		f.setVisible(true);
	}

	/**
	 * Accesseur de la variable panneauCentral
	 * 
	 * @return La variable panneauCentral
	 */
	public FenetreMilieu getPanneauCentral() {
		return panneauCentral;
	}

	/**
	 * Accesseur de la variable panneauCentral
	 * 
	 * @param panneauCentral
	 *            La nouvelle variable panneauCentral
	 */
	public void setPanneauCentral(FenetreMilieu panneauCentral) {
		this.panneauCentral = panneauCentral;
	}

	/**
	 * Accesseur de la variable carte
	 * 
	 * @return La variable carte
	 */
	public Carte getCarte() {
		return carte;
	}

	/**
	 * Accesseur de la variable carte
	 * 
	 * @param carte
	 *            La nouvelle variable carte
	 */
	public void setCarte(Carte carte) {
		this.carte = carte;
	}

}
