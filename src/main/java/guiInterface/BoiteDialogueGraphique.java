/*
 * Splits one numeric column of a table into equal-width bins and displays them in a fixed-layout
 * dialog with a slider that sets the bin count. The constructor first builds the widgets, then
 * bins the values, then sizes the chart, and only then creates the PanneauGraphique panel from
 * those arrays. Each slider move bins the values again and pushes the new bounds and counts to the
 * panel through majFR. The column read is carte.analysePlages.champNum, and the chart height is
 * compared against the class counts in carte.analysePlages.classes. The public affiche methods
 * write a value, class, count and frequency into the footer labels.
 */
package guiInterface;

import carto.Carte;
import carto.ClasseDiscret;

import donnees.champDonnees;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BoiteDialogueGraphique extends JDialog {
    /**
     * colonnes holds one champDonnees per column, and data holds every cell in one flat row-major
     * Vector, so cell (row r, column c) sits at r*colonnes.size()+c.
     */
    public Vector colonnes;
    public Vector data;
    public Carte carte;
    /**
     * Number of rows, derived from the flat table size; it also caps the slider.
     */
    private int ni=0;
    /**
     * Current bin count, copied from the slider on each binning.
     */
    private int nbFR=0;
    private double vmin=0;
    private double vmax=0;
    /**
     * One [lower, upper] pair per bin, rebuilt on each binning.
     */
    private double grBornesV[][];
    /**
     * Number of values that fall in each bin, in the same order as grBornesV.
     */
    private int grCI[];
    /**
     * Tallest bar the chart must fit: the larger of the biggest bin count and the biggest class
     * count.
     */
    private long hMax=0;
    
    private PanneauGraphique jPanel1;
    private JButton jBFermer;
    private JLabel jLabel1;
    private JLabel jLCl;
    private JLabel jLabel2;
    private JLabel jLN;
    private JLabel jLabel3;
    private JLabel jLV;
    private JLabel jLabel4;
    private JLabel jLF;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSlider jSlider1;
    private JLabel jLNB;
    
    
    public BoiteDialogueGraphique(FenetrePrincipale parent, boolean modal,
            Carte tempCarte, Vector champs, Vector table) {
        super(parent, modal);
        this.setResizable(false);
        this.carte = tempCarte;
        this.colonnes = champs;
        this.data = table;
        // Integer division by the column count gives the row count; an empty column list would
        // throw here.
        this.ni=data.size()/colonnes.size();
        // The widgets must exist first, because binning reads the bin count from the slider.
        initComponents();
        
        grDisecEquivalences();
        grRafraichit();
        // The panel is built from arrays already filled by the two calls above, so this order
        // cannot be swapped.
        this.jPanel1= new PanneauGraphique(nbFR,carte,this,
                grBornesV, grCI, hMax, vmin, vmax);
        
        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10,10,380,220));
    }
    
    private void initComponents() {
        jBFermer = new JButton();
        jLabel1 = new JLabel();
        jLCl = new JLabel();
        jLabel2 = new JLabel();
        jLN = new JLabel();
        jLabel3 = new JLabel();
        jLV = new JLabel();
        jLabel4 = new JLabel();
        jLF = new JLabel();
        jSeparator1 = new JSeparator();
        jSeparator2 = new JSeparator();
        jSlider1 = new JSlider();
        jLNB = new JLabel();
        
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        
        jBFermer.setFont(new java.awt.Font("Dialog", 0, 10));
        jBFermer.setText(Messages.getString("BoiteDialogueGraphique.1"));
        jBFermer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBFermerActionPerformed(evt);
            }
        });
        
        getContentPane().add(jBFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 270, -1, -1));
        
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel1.setText(Messages.getString("BoiteDialogueGraphique.3"));
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, -1, -1));
        
        jLCl.setFont(new java.awt.Font("Dialog", 0, 10));
        jLCl.setHorizontalAlignment(SwingConstants.RIGHT);
        jLCl.setText("_");
        getContentPane().add(jLCl, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 250, 10, -1));
        
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel2.setText(Messages.getString("BoiteDialogueGraphique.7"));
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 270, -1, -1));
        
        jLN.setFont(new java.awt.Font("Dialog", 0, 10));
        jLN.setHorizontalAlignment(SwingConstants.RIGHT);
        jLN.setText("_");
        getContentPane().add(jLN, new org.netbeans.lib.awtextra.AbsoluteConstraints(72, 270, 30, -1));
        
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel3.setText(Messages.getString("BoiteDialogueGraphique.11"));
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, -1, -1));
        
        jLV.setFont(new java.awt.Font("Dialog", 0, 10));
        jLV.setHorizontalAlignment(SwingConstants.RIGHT);
        jLV.setText("_");
        getContentPane().add(jLV, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 230, 58, -1));
        
        jLabel4.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel4.setText(Messages.getString("BoiteDialogueGraphique.15"));
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(114, 270, -1, -1));
        
        jLF.setFont(new java.awt.Font("Dialog", 0, 10));
        jLF.setHorizontalAlignment(SwingConstants.RIGHT);
        jLF.setText("_");
        getContentPane().add(jLF, new org.netbeans.lib.awtextra.AbsoluteConstraints(174, 270, 30, -1));
        
        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        jSeparator1.setPreferredSize(new Dimension(20, 40));
        getContentPane().add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(138, 230, 6, 30));
        
        getContentPane().add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(138, 260, 246, -1));
        
        // The value is set while the default maximum still applies; when the maximum below is
        // under 30, the slider model lowers the value to that maximum, so the starting bin count
        // is min(30, rows) with a floor of 2.
        jSlider1.setValue(30);
        jSlider1.setMinimum(2);
        // A minimum of 2 is required: binning always reads the bin before the last, so a single
        // bin would index out of range.
        jSlider1.setMaximum(Math.max(ni, 2));
        // The listener is added after the range is set, so no change event can reach jPanel1
        // before the constructor creates it.
        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });
        
        getContentPane().add(jSlider1, new org.netbeans.lib.awtextra.AbsoluteConstraints(222, 230, 162, -1));
        
        jLNB.setFont(new java.awt.Font("Dialog", 0, 10));
        jLNB.setText(Messages.getString("BoiteDialogueGraphique.19"));
        getContentPane().add(jLNB, new org.netbeans.lib.awtextra.AbsoluteConstraints(144, 235, 78, -1));
        
        pack();
    }
    
    private void jBFermerActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
        this.dispose();
    }
    
    /**
     * Bins again for the new slider value and updates the existing panel in place instead of
     * replacing it.
     */
    private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) {
        grDisecEquivalences();
        grRafraichit();
        jPanel1.majFR(jSlider1.getValue(), grBornesV, grCI);
    }
    
    /**
     * Builds nbFR bins of equal width over the sorted values, filling grBornesV and grCI in a
     * single pass. It needs at least one row. Example with values 1,2,3,4,10 and 3 bins: the width
     * is 3, the bins are [1,4), [4,7) and [7,10], and the counts are 3, 1 and 1.
     */
    private void grDisecEquivalences() {
        int i=0;
        double[] valeurs;
        nbFR=jSlider1.getValue();
        int ni=data.size()/colonnes.size();
        valeurs=getValeursTriees();
        vmin=valeurs[0];
        vmax=valeurs[ni-1];
        double largeur=(vmax-vmin)/nbFR;
        int compteur=0;
        int clec=0;
        double debClec=0;
        // 1-based position of the first value in the current bin; the last bin's count is taken
        // from it after the loop.
        int dernier=1;
        grBornesV= new double[nbFR][2];
        grCI=new int[nbFR];
        grBornesV[0][0]=valeurs[0];
        debClec=valeurs[0];
        for(i=0; i<ni; i++) {
            compteur++;
            // A value at or past the current upper bound closes bins until it fits or the last bin
            // is reached. The value itself opens the new bin's count (compteur = 1), so a run of
            // bins skipped by one value each records compteur-1 = 0.
            while(clec<nbFR-1 && valeurs[i]>=debClec+largeur) {
                grBornesV[clec][1]= debClec+largeur;
                grCI[clec]=compteur-1;
                compteur=1;
                debClec+=largeur;
                dernier=i+1;
                if(clec>=(nbFR-1)) break;
                clec ++;
                grBornesV[clec][0]= debClec;
            }
        }
        // Reached only when the loop stopped before the last bin. The remaining middle bins are
        // then set to zero width at the maximum, with a count of 0.
        if((clec-1)<nbFR-2) {
            int diff=(nbFR-2)-(clec-1);
            for(i=0; i<diff;i++) {
                grBornesV[clec + i][0]=valeurs[ni-1];
                grBornesV[clec + i][1]=valeurs[ni-1];
                grCI[clec + i]=0;
            }
        }
        // The last bin is not closed in the loop. It starts at the previous upper bound, ends at
        // the maximum, and takes every value from position dernier on. In the example, 5-5+1 gives
        // 1.
        grBornesV[nbFR-1][0]=grBornesV[nbFR-2][1];
        grBornesV[nbFR-1][1]=valeurs[ni-1];
        grCI[nbFR-1]=(ni-dernier)+1;
        
        return;
    }
    /**
     * Reads the analysed column from every row and returns it sorted ascending. Type code 0 is
     * read as Integer and 2 as Double; any other code leaves 0.0 for that row.
     */
    private double[] getValeursTriees() {
        int i=0;
        int ni=data.size()/colonnes.size();
        double[] valeurs=new double[ni];
        for(i=0; i<ni; i++) {
            int position = (i * colonnes.size()) + carte.analysePlages.champNum;
            switch (((champDonnees)colonnes.get(carte.analysePlages.champNum)).typeI) {
                case 0:
                    valeurs[i] = ((Integer)data.elementAt(position)).doubleValue();
                    break;
                case 2:
                    valeurs[i] = ((Double)data.elementAt(position)).doubleValue();
                    break;
            }
        }
        Arrays.sort(valeurs);
        
        return valeurs;
    }
    /**
     * Sets hMax from grCI, so it must run after grDisecEquivalences.
     */
    private void grRafraichit() {
        int i=0;
        long modeV=0;
        long modeF=0;
        int nbFR=jSlider1.getValue();
        int ni=data.size()/colonnes.size();
        double valeurs[]=getValeursTriees();
        double vmin=valeurs[0];
        double vmax=valeurs[ni-1];
        double etendue=Math.abs(vmax-vmin);
        double pas=etendue/nbFR;
        
        // Largest nbreIndividus among the first nbreClasses classes of the map's range analysis.
        for(i=0; i<carte.analysePlages.nbreClasses; i++)
            if(((ClasseDiscret)carte.analysePlages.classes.elementAt(i)).nbreIndividus >modeV)
                modeV=((ClasseDiscret)carte.analysePlages.classes.elementAt(i)).nbreIndividus;
        
        for(i=0; i<nbFR; i++)
            if(grCI[i]>modeF) modeF=grCI[i];
        if(modeV>modeF) hMax=modeV;
        else hMax=modeF;
        
        return;
    }
    public void afficheValeur(double valeur) {
        jLV.setText(String.valueOf(valeur));
    }
    /**
     * Converts the 0-based class index to a 1-based display number.
     */
    public void afficheClasse(int classe) {
        jLCl.setText(String.valueOf(classe+1));
    }
    public void afficheN(long n) {
        jLN.setText(String.valueOf(n));
    }
    public void afficheF(float f) {
        jLF.setText(String.valueOf(f));
    }
}
