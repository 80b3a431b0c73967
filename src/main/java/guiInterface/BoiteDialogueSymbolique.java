/*
 * Configures proportional symbols for one numeric column of a flat table and, on OK, writes the
 * settings back into the main window's map. Every edit goes to tempCarte, obtained through copie()
 * of the main window's map, whose analyseSymb fields the widget listeners change directly. The
 * PanneauSymbole preview is handed that same object and redrawn through goDessin. The chosen
 * column's values are pulled from the row-major data Vector and sorted into valeurs, which backs
 * the reference-value slider and the legend minimum, median and maximum. OK parses the empty-value
 * field, records the analysis type and assigns a copie() of tempCarte to the main window's carte,
 * while Cancel drops tempCarte and disposes the dialog.
 */
package guiInterface;

import carto.Carte;

import donnees.champDonnees;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The dialog is modal or not at the caller's choice and cannot be resized. Every component sits at
 * fixed pixel coordinates under AbsoluteLayout, so a new widget needs free coordinates picked by
 * hand.
 */
public class BoiteDialogueSymbolique extends JDialog {

    /**
     * Main window: its carte is read when the widgets are built and is replaced only in
     * genereCarte.
     */
    private FenetrePrincipale base;
    private ButtonGroup bgCouleurs;
    private ButtonGroup bgProportion;
    private ButtonGroup bgType;
    private int caissonSelectionne = 1;
    /**
     * Column descriptors, cast to champDonnees; their count is the row width used to index data.
     */
    public Vector colonnes;
    /**
     * Cell values stored row after row: the cell of row r and column c sits at r * colonnes.size()
     * + c, and a null cell is an empty value.
     */
    public Vector data;
    /**
     * True while the constructor sets up the reference slider, so change events fired by range
     * changes then do not overwrite valeurReference.
     */
    private boolean initSliders;
    private JButton jbAnnuler;
    private JButton jbCContour;
    private JButton jbCEvides;
    private JButton jbCSymb;
    private JButton jbOk;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton12;
    private JButton jButton13;
    private JButton jButton14;
    private JComboBox jcbChamp;
    private JLabel jLabel43;
    private JLabel jLabel44;
    private JLabel jLabel45;
    private JLabel jLabel46;
    private JLabel jLabel47;
    private JLabel jLabel48;
    private JLabel jLabel49;
    private JLabel jlChamp;
    private JLabel jlSurfaceRef;
    private JLabel jlOpacite;
    private JLabel jlValRef;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jpCouleurs;
    private PanneauSymbole jpDessin;
    private JPanel jpProportion;
    private JPanel jpSVides;
    private JPanel jpType;
    private JPanel jpValeurDeRef;
    private JRadioButton jrbCVNeg;
    public JRadioButton jrbCVPos;
    private JRadioButton jrbPLineaire;
    private JRadioButton jrbPLog;
    private JRadioButton jrbPRacine;
    private JRadioButton jrbTypeCarre;
    private JRadioButton jrbTypeCercle;
    private JSeparator jSeparator3;
    private JSpinner jspRacine;
    private JSlider jsSurfaceRef;
    private JSpinner jspOpacite;
    private JSlider jsValRef;
    private JTabbedPane jTabbedPane1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField24;
    private JTextField jTextField25;
    private JTextField jTextField26;
    private JTextField jtfSurfaceRef;
    private JTextField jtfSVides;
    private JTextField jtfValRef;
    private boolean modif;
    private JRadioButton jrbcm1;
    private JRadioButton jrbcm2;
    private JRadioButton jrbcm3;
    private ButtonGroup bgcm;
    /**
     * Working map changed by every listener; the preview panel draws from this same object.
     */
    private Carte tempCarte;
    /**
     * Sorted values of the chosen column, with empty cells first as negative infinity; a slider
     * position is an index into this array, so its length fixes the slider range.
     */
    private double[] valeurs;


    public BoiteDialogueSymbolique(FenetrePrincipale parent, boolean modal, String titre, Vector champs, Vector tableau) {

        super(parent, Messages.getString("BoiteDialogueSymbolique.0"), modal);
        boolean defaut = false;
        this.initSliders = true;
        this.setResizable(false);

        this.colonnes = champs;
        this.data = tableau;
        this.base = parent;
        // Settings are edited on the object returned by copie(), and only genereCarte assigns a
        // result back to base.carte.
        this.tempCarte = this.base.getCarte().copie();

        // A champNum of -1 means no symbol analysis has been set up yet. The first column whose
        // typeI is 0 or 2 is picked, a circle symbol and a reference area of 3000 are set, default
        // colours are applied, and defaut later triggers majValeursLegende. If no column has typeI
        // 0 or 2, champNum stays -1.
        if (this.tempCarte.analyseSymb.champNum == -1) {
            int i = 0;
            defaut = true;
            for (i = 0; i < this.colonnes.size(); i++) {
                int ti = ((champDonnees) this.colonnes.get(i)).typeI;
                if (ti == 0 || ti == 2) {
                    this.tempCarte.analyseSymb.champNum = i;
                    break;
                }
            }
            this.tempCarte.analyseSymb.typeSymbole = 0;
            this.tempCarte.analyseSymb.surfRef = 3000;
            this.setDefautCouleurs();
        }

        // Components are built only after champNum and the symbol settings are final, because
        // initComponents reads them to preselect the combo box, the shape buttons and the
        // spinners.
        this.initComponents();

        // With 5 rows, valeurs has 5 entries and the slider runs from 0 to 4.
        this.valeurs = this.getValeursTriees();
        this.jtfSurfaceRef.setText(String.valueOf(this.tempCarte.analyseSymb.surfRef));
        this.jsValRef.setMinimum(0);
        this.jsValRef.setMaximum(this.valeurs.length - 1);

        // initSliders is cleared before the slider value is set, so the listener fired below
        // writes valeurReference from the chosen position.
        this.initSliders = false;
        if (defaut) {
            this.majValeursLegende();
        } else {

            // binarySearch relies on valeurs being sorted. It gives the position of the stored
            // reference value, and moving the slider there rewrites valeurReference with the value
            // at that index and shows it in jtfValRef.
            this.jsValRef.setValue(Arrays.binarySearch(this.valeurs, this.tempCarte.analyseSymb.valeurReference));
            this.jtfSVides.setText(String.valueOf(this.tempCarte.analyseSymb.valVide));
            // The three buttons share bgProportion, so the one matching the stored code 0, 1 or 2
            // ends up as the single selection.
            this.jrbPLineaire.setSelected(this.tempCarte.analyseSymb.typeProportion == 0);
            this.jrbPRacine.setSelected(this.tempCarte.analyseSymb.typeProportion == 1);
            this.jrbPLog.setSelected(this.tempCarte.analyseSymb.typeProportion == 2);
        }

        this.goDessin();

    }


    /**
     * On a non-numeric empty-value field it shows a message and returns, leaving the dialog open
     * and base.carte untouched. Otherwise it copies the root factor and analysis type into
     * tempCarte, hands a copie() of it to the main window and closes.
     */
    private void genereCarte() {

        try {
            this.tempCarte.analyseSymb.valVide = Double.parseDouble(this.jtfSVides.getText());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, Messages.getString("BoiteDialogueSymbolique.61"));   // NOI18N
            return;
        }
        // The cast holds because jspRacine's SpinnerNumberModel is built from double bounds, so
        // its values are Doubles.
        this.tempCarte.analyseSymb.facteurRacine = (Double) this.jspRacine.getValue();

        // The three buttons share bgcm, so at most one branch runs: jrbcm1 sets analysis type 3,
        // jrbcm2 sets type 4, and jrbcm3, selected by default, sets type 2 and also resets
        // analysePlages.champNum to -1.
        if (this.jrbcm1.isSelected()) {
            this.tempCarte.setTypeAnalyse(3);
        }
        if (this.jrbcm2.isSelected()) {
            this.tempCarte.setTypeAnalyse(4);
        }
        if (this.jrbcm3.isSelected()) {
            this.tempCarte.setTypeAnalyse(2);
            this.tempCarte.analysePlages.champNum = -1;
        }

        // base.carte receives a copie() rather than tempCarte itself, which the preview panel
        // still holds.
        this.base.carte = this.tempCarte.copie();

        this.setVisible(false);
        this.dispose();
    }

    
    /**
     * Extracts the chosen column as doubles and sorts them in ascending order. The row count is
     * data.size() divided by the column count, so 3 columns and 12 cells give 4 rows, and with
     * champNum 1 row 2 is read at position 2 * 3 + 1 = 7.
     */
    private double[] getValeursTriees() {

        int i = 0;
        int ni = this.data.size() / this.colonnes.size();
        double[] valeurs = new double[ni];

        for (i = 0; i < ni; i++) {
            int position = i * this.colonnes.size() + this.tempCarte.analyseSymb.champNum;
            // A null cell is stored as negative infinity, so an empty row still takes a slot and
            // sorts before every real value.
            if (this.data.elementAt(position) == null) {
                valeurs[i] = Double.NEGATIVE_INFINITY;
            } else {
                // typeI 0 cells are read as Integer and typeI 2 cells as Double; any other typeI
                // leaves the Java default of 0.0 in that slot.
                switch (((champDonnees) this.colonnes.get(this.tempCarte.analyseSymb.champNum)).typeI) {
                    case 0:
                        valeurs[i] = ((Integer) this.data.elementAt(position)).doubleValue();
                        break;
                    case 2:
                        valeurs[i] = ((Double) this.data.elementAt(position)).doubleValue();
                        break;
                }
            }
        }
        // The slider index, binarySearch and majValeursLegende all depend on this order, with the
        // empty values at the start.
        Arrays.sort(valeurs);

        return valeurs;
    }


    /**
     * Every visible setting change ends here; PanneauSymbole redraws from tempCarte, which it was
     * given at construction.
     */
    private void goDessin() {
        this.jpDessin.repaint();
    }


    /**
     * Builds and lays out the two tabs, the analysis type choice and the OK and Cancel buttons,
     * preselecting widgets from tempCarte. AbsoluteConstraints take x, y, width and height in
     * pixels, and -1 means the component's preferred size.
     */
    private void initComponents() {

        this.jTabbedPane1 = new JTabbedPane();
        this.jPanel1 = new JPanel();
        this.jlChamp = new JLabel();
        this.jcbChamp = new JComboBox<>();
        this.jPanel2 = new JPanel();
        // The preview panel gets this dialog and tempCarte; tempCarte is not replaced while the
        // dialog is open, so every listener change is visible to the panel.
        this.jpDessin = new PanneauSymbole(this, this.tempCarte);
        this.jpType = new JPanel();
        this.jrbTypeCercle = new JRadioButton();
        this.jrbTypeCarre = new JRadioButton();
        this.jpValeurDeRef = new JPanel();
        this.jlSurfaceRef = new JLabel();
        this.jtfSurfaceRef = new JTextField();
        this.jsSurfaceRef = new JSlider();
        this.jlValRef = new JLabel();
        this.jtfValRef = new JTextField();
        this.jsValRef = new JSlider();
        this.jpProportion = new JPanel();
        this.jrbPLineaire = new JRadioButton();
        this.jrbPRacine = new JRadioButton();
        this.jrbPLog = new JRadioButton();
        this.jpCouleurs = new JPanel();
        this.jrbCVPos = new JRadioButton();
        this.jrbCVNeg = new JRadioButton();
        this.jbCSymb = new JButton();
        this.jbCContour = new JButton();
        this.jbCEvides = new JButton();
        this.jpSVides = new JPanel();
        this.jtfSVides = new JTextField();
        this.jspRacine = new JSpinner();
        this.jPanel4 = new JPanel();
        this.jSeparator3 = new JSeparator();
        this.jLabel43 = new JLabel();
        this.jLabel44 = new JLabel();
        this.jLabel45 = new JLabel();
        this.jLabel46 = new JLabel();
        this.jLabel47 = new JLabel();
        this.jTextField1 = new JTextField();
        this.jTextField2 = new JTextField();
        this.jTextField24 = new JTextField();
        this.jButton10 = new JButton();
        this.jButton11 = new JButton();
        this.jButton12 = new JButton();
        this.jLabel48 = new JLabel();
        this.jLabel49 = new JLabel();
        this.jButton13 = new JButton();
        this.jTextField25 = new JTextField();
        this.jTextField26 = new JTextField();
        this.jButton14 = new JButton();
        this.bgType = new ButtonGroup();
        this.bgCouleurs = new ButtonGroup();
        this.bgProportion = new ButtonGroup();
        this.jspOpacite = new JSpinner();
        this.jlOpacite = new JLabel();
        this.bgcm = new ButtonGroup();
        this.jrbcm1 = new JRadioButton();
        this.jrbcm2 = new JRadioButton();
        this.jrbcm3 = new JRadioButton();
        // The check reads the main window's carte, not tempCarte; when its analysis type is 0 or
        // 2, only jrbcm3, the default choice, stays enabled.
        int tac = this.base.carte.getTypeAnalyse();
        if (tac == 0 || tac == 2) {
            this.jrbcm1.setEnabled(false);
            this.jrbcm2.setEnabled(false);
        }

        this.jbAnnuler = new JButton();
        this.jbOk = new JButton();

        this.getContentPane().setLayout(new AbsoluteLayout());

        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // Font style 0 is Font.PLAIN.
        this.jTabbedPane1.setFont(new Font("Dialog", 0, 10));   // NOI18N

        this.jPanel1.setLayout(new AbsoluteLayout());

        this.jPanel1.setFont(new Font("Dialog", 0, 10));   // NOI18N

        this.jlChamp.setFont(new Font("Dialog", 0, 12));   // NOI18N
        this.jlChamp.setHorizontalAlignment(SwingConstants.CENTER);
        this.jlChamp.setText(Messages.getString("BoiteDialogueSymbolique.4"));   // NOI18N
        this.jlChamp.setAlignmentX(20.0f);
        this.jPanel1.add(this.jlChamp, new AbsoluteConstraints(70, 100, 50, 20));

        this.jcbChamp.setFont(new Font("Dialog", 0, 12));   // NOI18N
        this.jcbChamp.setToolTipText(Messages.getString("BoiteDialogueSymbolique.6"));   // NOI18N
        // Only columns with typeI 0 or 2 are listed, so combo indexes differ from column indexes,
        // and compteur counts the listed ones. With column types 1, 0, 2, 0 and champNum 2,
        // columns 1 and 2 are listed and the selected index becomes 1.
        int i = 0;
        int champSelectionne = 0;
        int compteur = 0;
        for (i = 0; i < this.colonnes.size(); i++) {
            int ti = ((champDonnees) this.colonnes.get(i)).typeI;
            if (ti == 0 || ti == 2) {
                compteur++;
                this.jcbChamp.addItem(((champDonnees) this.colonnes.get(i)).nom);
                if (this.tempCarte.analyseSymb.champNum != -1) {
                    if (i == this.tempCarte.analyseSymb.champNum) {
                        champSelectionne = compteur - 1;
                    }
                }
            }
        }

        if (this.tempCarte.analyseSymb.champNum != -1) {
            this.jcbChamp.setSelectedIndex(champSelectionne);
        }

        // The listener is attached after the items are added and the selection is set. Filling the
        // list therefore does not run jcbChampActionPerformed, which would reset the settings
        // loaded from the map.
        this.jcbChamp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jcbChampActionPerformed(evt);
            }
        });
        this.jPanel1.add(this.jcbChamp, new AbsoluteConstraints(130, 100, 197, -1));

        this.jTabbedPane1.addTab("Champ", this.jPanel1);   // NOI18N

        this.jPanel2.setLayout(new AbsoluteLayout());

        this.jPanel2.setFont(new Font("Dialog", 0, 10));   // NOI18N

        this.jpDessin.setBackground(new Color(255, 255, 255));
        this.jpDessin.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        this.jPanel2.add(this.jpDessin, new AbsoluteConstraints(210, 6, 180, 180));

        this.jpType.setLayout(new AbsoluteLayout());

        this.jpType.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueSymbolique.9"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new Color(0, 0, 0)));   // NOI18N

        this.jrbTypeCercle.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbTypeCercle.setText(Messages.getString("BoiteDialogueSymbolique.12"));   // NOI18N
        if (this.tempCarte.analyseSymb.typeSymbole == 0) {
            this.jrbTypeCercle.setSelected(true);
        }
        // Shape codes are 0 for jrbTypeCercle and 1 for jrbTypeCarre; a click writes the code and
        // repaints the preview.
        this.jrbTypeCercle.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tempCarte.analyseSymb.typeSymbole = 0;
                goDessin();
            }
        });
        this.bgType.add(this.jrbTypeCercle);
        this.jpType.add(this.jrbTypeCercle, new AbsoluteConstraints(6, 18, -1, 18));

        this.jrbTypeCarre.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbTypeCarre.setText(Messages.getString("BoiteDialogueSymbolique.14"));   // NOI18N
        if (this.tempCarte.analyseSymb.typeSymbole == 1) {
            this.jrbTypeCarre.setSelected(true);
        }
        this.jrbTypeCarre.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tempCarte.analyseSymb.typeSymbole = 1;
                goDessin();
            }
        });
        this.bgType.add(this.jrbTypeCarre);
        this.jpType.add(this.jrbTypeCarre, new AbsoluteConstraints(72, 18, -1, 18));

        this.jPanel2.add(this.jpType, new AbsoluteConstraints(6, 0, 198, 42));

        this.jpValeurDeRef.setLayout(new AbsoluteLayout());

        this.jpValeurDeRef.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueSymbolique.15"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new Color(0, 0, 0)));   // NOI18N

        this.jlSurfaceRef.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jlSurfaceRef.setText(Messages.getString("BoiteDialogueSymbolique.18"));   // NOI18N
        this.jpValeurDeRef.add(this.jlSurfaceRef, new AbsoluteConstraints(18, 24, -1, 12));

        this.jtfSurfaceRef.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jpValeurDeRef.add(this.jtfSurfaceRef, new AbsoluteConstraints(66, 24, 90, 18));

        // JSlider keeps its value between 10 and 30000, so a stored surfRef outside that range
        // shows at the nearest bound, while surfRef itself only changes once the slider moves. The
        // listener is added after setValue, so this first value does not fire it.
        this.jsSurfaceRef.setMinimum(10);
        this.jsSurfaceRef.setMaximum(30000);
        this.jsSurfaceRef.setValue(this.tempCarte.analyseSymb.surfRef);
        this.jsSurfaceRef.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jsSurfaceRefStateChanged(evt);
            }
        });
        this.jpValeurDeRef.add(this.jsSurfaceRef, new AbsoluteConstraints(6, 42, 180, 20));

        this.jlValRef.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jlValRef.setText(Messages.getString("BoiteDialogueSymbolique.21"));   // NOI18N
        this.jpValeurDeRef.add(this.jlValRef, new AbsoluteConstraints(18, 66, -1, 12));

        this.jtfValRef.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jpValeurDeRef.add(this.jtfValRef, new AbsoluteConstraints(66, 66, 90, 18));

        // The range of jsValRef is set later, in the constructor and in jcbChampActionPerformed,
        // once valeurs is known.
        this.jsValRef.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jsValRefStateChanged(evt);
            }
        });
        this.jpValeurDeRef.add(this.jsValRef, new AbsoluteConstraints(6, 84, 180, 20));

        this.jPanel2.add(this.jpValeurDeRef, new AbsoluteConstraints(6, 42, 198, 108));

        this.jpProportion.setLayout(new AbsoluteLayout());

        this.jpProportion.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueSymbolique.23"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new Color(0, 0, 0)));   // NOI18N

        this.jrbPLineaire.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbPLineaire.setText(Messages.getString("BoiteDialogueSymbolique.26"));   // NOI18N
        // Linear is preselected here; the constructor's non-default branch then selects the button
        // matching typeProportion.
        this.jrbPLineaire.setSelected(true);
        this.jrbPLineaire.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A click writes code 0 for jrbPLineaire, 1 for jrbPRacine and 2 for jrbPLog;
                // these are the codes the constructor reads back.
                tempCarte.analyseSymb.typeProportion = 0;
            }
        });
        this.bgProportion.add(this.jrbPLineaire);
        this.jpProportion.add(this.jrbPLineaire, new AbsoluteConstraints(6, 18, -1, 18));

        this.jrbPRacine.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbPRacine.setText(Messages.getString("BoiteDialogueSymbolique.28"));   // NOI18N
        this.jrbPRacine.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tempCarte.analyseSymb.typeProportion = 1;
            }
        });
        this.bgProportion.add(this.jrbPRacine);
        this.jpProportion.add(this.jrbPRacine, new AbsoluteConstraints(6, 42, -1, 18));

        this.jrbPLog.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbPLog.setText(Messages.getString("BoiteDialogueSymbolique.30"));   // NOI18N
        this.jrbPLog.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tempCarte.analyseSymb.typeProportion = 2;
            }
        });
        this.bgProportion.add(this.jrbPLog);
        this.jpProportion.add(this.jrbPLog, new AbsoluteConstraints(78, 18, -1, 18));

        this.jPanel2.add(this.jpProportion, new AbsoluteConstraints(6, 192, 198, 66));

        this.jpCouleurs.setLayout(new AbsoluteLayout());

        this.jpCouleurs.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueSymbolique.31"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new Color(0, 0, 0)));   // NOI18N

        // jrbCVPos and jrbCVNeg only choose which colour set the three colour buttons edit, so
        // their handlers just repaint.
        this.jrbCVPos.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbCVPos.setText(Messages.getString("BoiteDialogueSymbolique.34"));   // NOI18N
        this.jrbCVPos.setSelected(true);
        this.jrbCVPos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                goDessin();
            }
        });
        this.bgCouleurs.add(this.jrbCVPos);
        this.jpCouleurs.add(this.jrbCVPos, new AbsoluteConstraints(6, 14, -1, 18));

        this.jrbCVNeg.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbCVNeg.setText(Messages.getString("BoiteDialogueSymbolique.36"));   // NOI18N
        this.jrbCVNeg.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                goDessin();
            }
        });
        this.bgCouleurs.add(this.jrbCVNeg);
        this.jpCouleurs.add(this.jrbCVNeg, new AbsoluteConstraints(6, 30, -1, 18));

        this.jbCSymb.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jbCSymb.setText(Messages.getString("BoiteDialogueSymbolique.38"));   // NOI18N
        this.jbCSymb.setMargin(new Insets(2, 2, 2, 2));
        // With jrbCVPos selected the positive symbol colour is edited, otherwise the Neg one.
        // JColorChooser.showDialog returns null when the chooser is cancelled, and the null check
        // keeps the previous colour.
        this.jbCSymb.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (jrbCVPos.isSelected()) {
                    Color c1 = JColorChooser.showDialog(BoiteDialogueSymbolique.this, Messages.getString("BoiteDialogueSymbolique.39"), tempCarte.analyseSymb.couleurSymbole);   // NOI18N
                    if (c1 != null) {
                        tempCarte.analyseSymb.couleurSymbole = c1;
                    }
                } else {
                    Color c1 = JColorChooser.showDialog(BoiteDialogueSymbolique.this, Messages.getString("BoiteDialogueSymbolique.40"), tempCarte.analyseSymb.couleurSymboleNeg);   // NOI18N
                    if (c1 != null) {
                        tempCarte.analyseSymb.couleurSymboleNeg = c1;
                    }
                }
                goDessin();
            }
        });
        this.jpCouleurs.add(this.jbCSymb, new AbsoluteConstraints(108, 10, 72, 18));

        this.jbCContour.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jbCContour.setText(Messages.getString("BoiteDialogueSymbolique.42"));   // NOI18N
        this.jbCContour.setMargin(new Insets(2, 2, 2, 2));
        // Same pattern for the contour colour: the positive or Neg field is chosen by jrbCVPos,
        // and a cancelled chooser leaves it as it was.
        this.jbCContour.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (jrbCVPos.isSelected()) {
                    Color c1 = JColorChooser.showDialog(BoiteDialogueSymbolique.this, Messages.getString("BoiteDialogueSymbolique.43"), tempCarte.analyseSymb.couleurContour);   // NOI18N
                    if (c1 != null) {
                        tempCarte.analyseSymb.couleurContour = c1;
                    }
                } else {
                    Color c1 = JColorChooser.showDialog(BoiteDialogueSymbolique.this, Messages.getString("BoiteDialogueSymbolique.44"), tempCarte.analyseSymb.couleurContourNeg);   // NOI18N
                    if (c1 != null) {
                        tempCarte.analyseSymb.couleurContourNeg = c1;
                    }
                }
                goDessin();
            }
        });
        this.jpCouleurs.add(this.jbCContour, new AbsoluteConstraints(108, 27, 72, 18));

        this.jbCEvides.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jbCEvides.setText(Messages.getString("BoiteDialogueSymbolique.46"));   // NOI18N
        this.jbCEvides.setMargin(new Insets(2, 2, 2, 2));
        // Same pattern for couleurEvides and couleurEvidesNeg.
        this.jbCEvides.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (jrbCVPos.isSelected()) {
                    Color c1 = JColorChooser.showDialog(BoiteDialogueSymbolique.this, Messages.getString("BoiteDialogueSymbolique.47"), tempCarte.analyseSymb.couleurEvides);   // NOI18N
                    if (c1 != null) {
                        tempCarte.analyseSymb.couleurEvides = c1;
                    }
                } else {
                    Color c1 = JColorChooser.showDialog(BoiteDialogueSymbolique.this, Messages.getString("BoiteDialogueSymbolique.48"), tempCarte.analyseSymb.couleurEvidesNeg);   // NOI18N
                    if (c1 != null) {
                        tempCarte.analyseSymb.couleurEvidesNeg = c1;
                    }
                }
                goDessin();
            }
        });
        this.jpCouleurs.add(this.jbCEvides, new AbsoluteConstraints(108, 45, 72, 18));

        this.jspOpacite.setFont(new Font("Dialog", 0, 10));   // NOI18N
        // SpinnerNumberModel rejects an initial value outside its bounds with
        // IllegalArgumentException, so opacite must already lie between 0.01 and 1.0 when the
        // dialog opens.
        this.jspOpacite.setModel(new SpinnerNumberModel(this.tempCarte.analyseSymb.opacite, 0.01, 1.0, 0.1));
        this.jspOpacite.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                // The model holds Doubles, so the cast holds; the new opacity reaches the preview
                // at once.
                tempCarte.analyseSymb.opacite = (Double) jspOpacite.getValue();
                goDessin();
            }
        });
        this.jpCouleurs.add(this.jspOpacite, new AbsoluteConstraints(54, 48, 36, -1));

        this.jlOpacite.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jlOpacite.setText(Messages.getString("BoiteDialogueSymbolique.3"));   // NOI18N
        this.jpCouleurs.add(this.jlOpacite, new AbsoluteConstraints(6, 48, -1, -1));

        this.jPanel2.add(this.jpCouleurs, new AbsoluteConstraints(204, 192, 186, 66));

        this.jspRacine.setFont(new Font("Dialog", 0, 10));   // NOI18N
        // Same bound rule as the opacity spinner: facteurRacine must lie between 0.01 and 10.0.
        // Its value is read only in genereCarte, so changing it does not repaint the preview.
        this.jspRacine.setModel(new SpinnerNumberModel(this.tempCarte.analyseSymb.facteurRacine, 0.01, 10.0, 0.1));
        this.jpProportion.add(this.jspRacine, new AbsoluteConstraints(72, 42, 36, -1));

        this.jpSVides.setLayout(new AbsoluteLayout());

        this.jpSVides.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueSymbolique.50"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new Color(0, 0, 0)));   // NOI18N

        // jtfSVides is filled by the constructor, jcbChampActionPerformed or majValeursLegende,
        // and is parsed only on OK.
        this.jtfSVides.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jpSVides.add(this.jtfSVides, new AbsoluteConstraints(66, 18, 90, 18));

        this.jPanel2.add(this.jpSVides, new AbsoluteConstraints(6, 150, 198, 42));

        this.jTabbedPane1.addTab(Messages.getString("BoiteDialogueSymbolique.53"), this.jPanel2);   // NOI18N

        // The tabbed pane fills the top 420 by 300 pixels, and the analysis type buttons and OK
        // and Cancel sit below it.
        this.getContentPane().add(this.jTabbedPane1, new AbsoluteConstraints(0, 0, 420, 300));

        this.jrbcm1.setSelected(false);
        this.jrbcm1.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbcm1.setText(Messages.getString("BoiteDialogueSymbolique.58"));   // NOI18N
        this.bgcm.add(this.jrbcm1);
        this.getContentPane().add(this.jrbcm1, new AbsoluteConstraints(20, 298, -1, -1));

        this.jrbcm2.setSelected(false);
        this.jrbcm2.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbcm2.setText(Messages.getString("BoiteDialogueSymbolique.59"));   // NOI18N
        this.bgcm.add(this.jrbcm2);
        this.getContentPane().add(this.jrbcm2, new AbsoluteConstraints(20, 317, -1, -1));

        // jrbcm3 is the default and stays enabled even when the main map's analysis type is 0 or
        // 2.
        this.jrbcm3.setSelected(true);
        this.jrbcm3.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jrbcm3.setText(Messages.getString("BoiteDialogueSymbolique.60"));   // NOI18N
        this.bgcm.add(this.jrbcm3);
        this.getContentPane().add(this.jrbcm3, new AbsoluteConstraints(20, 335, -1, -1));

        this.jbAnnuler.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jbAnnuler.setText(Messages.getString("BoiteDialogueSymbolique.55"));   // NOI18N
        this.jbAnnuler.setDefaultCapable(false);
        this.jbAnnuler.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbAnnulerActionPerformed(evt);
            }
        });
        this.getContentPane().add(this.jbAnnuler, new AbsoluteConstraints(270, 310, -1, -1));

        this.jbOk.setFont(new Font("Dialog", 0, 10));   // NOI18N
        this.jbOk.setText(Messages.getString("BoiteDialogueSymbolique.57"));   // NOI18N
        this.jbOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbOkActionPerformed(evt);
            }
        });
        this.getContentPane().add(this.jbOk, new AbsoluteConstraints(342, 310, -1, -1));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 420 by 390 dialog: on a 1920 by 1080 screen its corner lands at 750, 345.
        this.setBounds((screenSize.width - 420) / 2, (screenSize.height - 390) / 2, 420, 390);
    }


    /**
     * Closes without touching base.carte; the edits held in tempCarte are dropped.
     */
    private void jbAnnulerActionPerformed(ActionEvent evt) {

        this.tempCarte = null;
        this.setVisible(false);
        this.dispose();

    }


    /**
     * genereCarte may keep the dialog open if the empty-value field does not parse.
     */
    private void jbOkActionPerformed(ActionEvent evt) {

        this.genereCarte();

    }


    /**
     * Switches the analysed column and resets everything that depends on its values. The slider
     * range and position, a reference area of 3000, the reference value and the empty-value field
     * all move to the new column's maximum, then the legend and preview are refreshed.
     */
    private void jcbChampActionPerformed(ActionEvent evt) {

        int i = 0;

        for (i = 0; i < this.colonnes.size(); i++) {
            // The column is found by comparing the selected name with each column's nom, and the
            // first column with that name wins.
            if (this.jcbChamp.getSelectedItem().toString().equals(((champDonnees) this.colonnes.elementAt(i)).nom)) {
                this.tempCarte.analyseSymb.champNum = i;
                break;
            }
        }
        this.valeurs = this.getValeursTriees();
        this.jsValRef.setMinimum(0);
        this.jsValRef.setMaximum(this.valeurs.length - 1);
        // initSliders is false by now, so moving the slider already writes the maximum into
        // valeurReference; the assignment below sets the same value.
        this.jsValRef.setValue(this.valeurs.length - 1);
        this.tempCarte.analyseSymb.surfRef = 3000;
        this.jtfSurfaceRef.setText(String.valueOf(this.tempCarte.analyseSymb.surfRef));
        // The last element of the sorted array is the column maximum: with values 2, 5 and 9 the
        // reference becomes 9.
        this.tempCarte.analyseSymb.valeurReference = this.valeurs[this.valeurs.length - 1];
        this.jtfValRef.setText(String.valueOf(this.valeurs[this.valeurs.length - 1]));
        this.jtfSVides.setText(String.valueOf(this.valeurs[this.valeurs.length - 1]));

        this.majValeursLegende();

        this.goDessin();

    }


    /**
     * Keeps surfRef and its text field in step with the slider and repaints; nothing in this class
     * reads jtfSurfaceRef back, so the field only displays the value.
     */
    private void jsSurfaceRefStateChanged(ChangeEvent evt) {

        this.tempCarte.analyseSymb.surfRef = this.jsSurfaceRef.getValue();
        this.jtfSurfaceRef.setText(String.valueOf(this.jsSurfaceRef.getValue()));

        this.goDessin();

    }


    /**
     * Maps the slider position to a value through valeurs: with valeurs 1, 4, 7 and the slider at
     * 2, valeurReference becomes 7. While initSliders is true only the text field follows, so
     * range changes during construction leave valeurReference alone.
     */
    private void jsValRefStateChanged(ChangeEvent evt) {

        if (!this.initSliders) {
            this.tempCarte.analyseSymb.valeurReference = this.valeurs[this.jsValRef.getValue()];
        }
        this.jtfValRef.setText(String.valueOf(this.valeurs[this.jsValRef.getValue()]));

    }


    /**
     * Sets default greens for the positive and Neg symbol and contour colours and for
     * couleurEvides; couleurEvidesNeg and opacite keep whatever values they already had.
     */
    private void setDefautCouleurs() {
        this.tempCarte.analyseSymb.couleurSymbole = new Color(102, 150, 102);
        this.tempCarte.analyseSymb.couleurContour = new Color(152, 255, 152);
        this.tempCarte.analyseSymb.couleurSymboleNeg = new Color(100, 220, 100);
        this.tempCarte.analyseSymb.couleurContourNeg = new Color(10, 100, 10);
        this.tempCarte.analyseSymb.couleurEvides = new Color(10, 60, 10);
    }


    /**
     * Computes the legend's minimum, median and maximum from the sorted array and, for each, the
     * row index in data where that value occurs. It then moves the reference slider, reference
     * value and empty-value field to the maximum and selects the linear button.
     */
    private void majValeursLegende() {

        int i = 0;
        int position = 0;
        int minIndex;

        // les valeurs vides, rangées en Double.NEGATIVE_INFINITY, viennent en tête après le tri
        for (minIndex = 0; minIndex < this.valeurs.length - 1 && this.valeurs[minIndex] == Double.NEGATIVE_INFINITY; minIndex++) {
        }

        // The loop stops one short of the end, so minIndex never passes the last index; when every
        // cell is empty, the minimum is the last element, negative infinity.
        this.tempCarte.analyseSymb.legMinValeur = this.valeurs[minIndex];
        // The median is taken over the non-empty part only: with 10 values whose first 2 are
        // empty, minIndex is 2 and the index is (2 + 10) / 2 = 6.
        this.tempCarte.analyseSymb.legMedValeur = this.valeurs[(minIndex + this.valeurs.length) / 2];
        this.tempCarte.analyseSymb.legMaxValeur = this.valeurs[this.valeurs.length - 1];

        // valeurs.length + 1 is an index no row can have, and it stays in place when no row holds
        // the value.
        this.tempCarte.analyseSymb.legMinIndex = this.valeurs.length + 1;
        this.tempCarte.analyseSymb.legMedIndex = this.valeurs.length + 1;
        this.tempCarte.analyseSymb.legMaxIndex = this.valeurs.length + 1;

        int typeChamp = ((champDonnees) this.colonnes.elementAt(this.tempCarte.analyseSymb.champNum)).typeI;
        // valeurs.length equals the row count, so this walks the rows in their original data
        // order. Each match overwrites the previous one, so with duplicate values the last
        // matching row is kept.
        for (i = 0; i < this.valeurs.length; i++) {
            position = i * this.colonnes.size() + this.tempCarte.analyseSymb.champNum;

            // Null cells are skipped, so the Integer and Double casts below only run on real
            // values.
            if (this.data.elementAt(position) != null) {
                switch (typeChamp) {
                    case 0:
                        if (((Integer) this.data.elementAt(position)).doubleValue() == this.valeurs[minIndex]) {
                            this.tempCarte.analyseSymb.legMinIndex = i;
                        }
                        if (((Integer) this.data.elementAt(position)).doubleValue() == this.tempCarte.analyseSymb.legMedValeur) {
                            this.tempCarte.analyseSymb.legMedIndex = i;
                        }
                        if (((Integer) this.data.elementAt(position)).doubleValue() == this.valeurs[this.valeurs.length - 1]) {
                            this.tempCarte.analyseSymb.legMaxIndex = i;
                        }
                        break;
                    case 2:
                        if (((Double) this.data.elementAt(position)).doubleValue() == this.valeurs[minIndex]) {
                            this.tempCarte.analyseSymb.legMinIndex = i;
                        }
                        if (((Double) this.data.elementAt(position)).doubleValue() == this.tempCarte.analyseSymb.legMedValeur) {
                            this.tempCarte.analyseSymb.legMedIndex = i;
                        }
                        if (((Double) this.data.elementAt(position)).doubleValue() == this.valeurs[this.valeurs.length - 1]) {
                            this.tempCarte.analyseSymb.legMaxIndex = i;
                        }
                        break;
                }
            }
        }

        // initSliders is false here, so moving the slider already writes the maximum, the same
        // value the next line assigns.
        this.jsValRef.setValue(this.valeurs.length - 1);
        this.tempCarte.analyseSymb.valeurReference = this.valeurs[this.valeurs.length - 1];
        this.jtfSVides.setText(String.valueOf(this.valeurs[this.valeurs.length - 1]));
        this.jrbPLineaire.setSelected(true);
    }

}
