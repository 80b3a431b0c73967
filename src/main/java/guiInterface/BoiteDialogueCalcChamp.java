/*
 * Modal dialog for defining a new computed column. The user names the column and builds a formula
 * in jtFormule from numeric field names, digits, operators and parentheses. Every change to the
 * formula text runs evalueFormule, which puts the first data row's values in place of field names,
 * evaluates the result with JEP and shows it in labelResultat. bOKActionPerformed accepts only
 * when that label does not read NaN and the name is non-empty and new, then passes the name and
 * the raw formula to the owner window. Cells come from tableau, a flat row-major vector whose row
 * width is columnNames.size().
 */
package guiInterface;

import donnees.TableModel;
import donnees.champDonnees;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.nfunk.jep.JEP;

/**
 * Modal because the constructor passes true to JDialog, so afficherBoiteDialogue blocks its caller
 * until OK succeeds, Annuler is pressed or the window is closed.
 */
public class BoiteDialogueCalcChamp extends JDialog implements ActionListener {
	
	/**
	 * Owner window: parent of the dialog and of every message box, and receiver of the accepted
	 * name and formula in bOKActionPerformed.
	 */
	public FenetrePrincipale fen;
	/**
	 * Field descriptors, each cast to champDonnees; their order gives the column indexes into
	 * tableau, and their nom values are both the combo entries and the names replaced in
	 * evalueFormule.
	 */
	public Vector columnNames;
	/**
	 * Cell values stored flat, one row after another, with columnNames.size() cells per row;
	 * getValueAt does the index arithmetic.
	 */
	public Vector tableau;	
	/**
	 * Gathers the tokens entered with the digit, operator and parenthesis buttons, without the
	 * spaces bPlus adds to the visible text and without field names or keyboard edits; evaluation
	 * and OK read jtFormule instead.
	 */
	public String calcul = "";
	public int calculint = 0 ;
	public int numcol = -1 ;

	private JPanel panneauFormule;
	private JPanel pannelBouton;
	public  JButton bMoins;
	public JButton bNeuf;
	public JButton bQuatre;
	public JButton bParentF;
	private JPanel panneauChiffres;
	public JButton bDiv;
	public JButton bCinq;
	public JTextField jtFormule;
	public JComboBox cbChamp;
	public JButton bTrois;
	private JPanel pannelNom;
	public JButton bUn;
	private JLabel labelNouvChamp;
	public JButton bFois;
	public JButton bPlus;
	public JButton bHuit;
	private JPanel panneauCompo;
	public JTextField jtNouvChamp;
	public JButton bSept;
	private JButton bAnnuler;
	public JButton bExp;
	private JLabel labelChamp;
	private JPanel jPanel1;
	public JButton bSix;
	public JButton bZero;
	public JButton bDeux;
	public JButton bParentO;
	private JButton bOK;
	private JPanel panneauResultat;
	private JLabel labelTexteResultat;
	private JLabel labelResultat;
	
	
	/**
	 * columnNames and tableau must be assigned before initComponents runs, because it reads
	 * columnNames to fill the combo box.
	 */
	public BoiteDialogueCalcChamp(FenetrePrincipale f, Vector c, Vector t) {
		super(f, Messages.getString("BoiteDialogueCalcChamp.1"), true);
        fen = f;
        columnNames = c;
        tableau = t;
		initComponents();
	}
	
    /**
     * Creates every widget and wires each button to its own handler. It then stacks four rows in
     * the content pane: the name, the composition row (operators, digits, formula), the result and
     * the buttons. pack() sizes the dialog from the preferred sizes set here.
     */
    private void initComponents() {
    	
        pannelNom = new JPanel();
        pannelBouton = new JPanel();
        labelNouvChamp = new JLabel();
        jtNouvChamp = new JTextField();
        jPanel1 = new JPanel();
        panneauChiffres = new JPanel();
        bUn = new JButton();
        bDeux = new JButton();
        bTrois = new JButton();
        bQuatre = new JButton();
        bCinq = new JButton();
        bSix = new JButton();
        bSept = new JButton();
        bHuit = new JButton();
        bNeuf = new JButton();
        bZero = new JButton();
        panneauCompo = new JPanel();
        labelChamp = new JLabel();
        panneauResultat = new JPanel();
        labelTexteResultat = new JLabel();
        labelResultat = new JLabel();
        int i = 0;
        cbChamp = new JComboBox();
        int compteur = 0;
        // only numeric field types (0 and 2) can be used in a formula
        for (i = 0; i < columnNames.size(); i++ ) {
        	int ti = ((champDonnees)columnNames.get(i)).typeI;
        	if ((ti == 0) || (ti == 2)) {
        		compteur++;
        		cbChamp.addItem(((champDonnees)columnNames.get(i)).nom);
        	}
        }
        bPlus = new JButton();
        bMoins = new JButton();
        bFois = new JButton();
        bDiv = new JButton();
        bParentO = new JButton();
        bParentF = new JButton();
        bExp = new JButton();
        panneauFormule = new JPanel();
        jtFormule = new JTextField();
        bAnnuler = new JButton();
        bOK = new JButton();

        // Closing from the title bar goes through closeDialog, which hides and disposes the dialog
        // just as Annuler does.
        addWindowListener(new WindowAdapter() {
        	public void windowClosing(WindowEvent evt) {
        		closeDialog(evt);
        	}
        });

        pannelNom.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));
        labelNouvChamp.setVerticalAlignment(SwingConstants.TOP);
        labelNouvChamp.setText(Messages.getString("BoiteDialogueCalcChamp.2"));
        labelNouvChamp.setForeground(new java.awt.Color(0, 51, 51));
        labelNouvChamp.setBackground(new java.awt.Color(204, 204, 204));
        labelNouvChamp.setHorizontalAlignment(SwingConstants.LEFT);
        labelNouvChamp.setFont(new java.awt.Font("Dialog", 0, 12));
        labelNouvChamp.setPreferredSize(new java.awt.Dimension(160, 20));
        labelNouvChamp.setOpaque(true);
        labelNouvChamp.setVerticalTextPosition(SwingConstants.TOP);
        labelNouvChamp.setHorizontalTextPosition(SwingConstants.LEFT);

        pannelNom.add(labelNouvChamp);
        jtNouvChamp.setFont(new java.awt.Font("Dialog", 0, 10));
        jtNouvChamp.setHorizontalAlignment(SwingConstants.LEFT);
        jtNouvChamp.setPreferredSize(new java.awt.Dimension(200, 27));
        jtNouvChamp.setAutoscrolls(false);

        pannelNom.add(jtNouvChamp);
        // With BoxLayout on the page axis, the four panels added at the end of this method appear
        // top to bottom in the order they are added.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
        jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));

        panneauCompo.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueCalcChamp.5"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new java.awt.Color(0, 51, 51))); 
        panneauCompo.setPreferredSize(new java.awt.Dimension(120, 140));
        labelChamp.setText(Messages.getString("BoiteDialogueCalcChamp.7"));
        labelChamp.setForeground(new java.awt.Color(0, 51, 51));
        labelChamp.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));
        labelChamp.setFont(new java.awt.Font("Dialog", 0, 10));
        labelChamp.setHorizontalAlignment(SwingConstants.LEFT);

        panneauCompo.add(labelChamp);
        cbChamp.setBackground(new java.awt.Color(255, 255, 255));
        cbChamp.setFont(new java.awt.Font("Dialog", 0, 10));
        cbChamp.setPreferredSize(new java.awt.Dimension(90, 25));
        // The listener is attached only after the loop above has filled the combo box. Adding the
        // first item to an empty JComboBox selects it and fires an action event, and attaching
        // earlier would have appended that field name to the formula at startup.
        cbChamp.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		cbChampActionPerformed(evt);
        	}
        });

        panneauCompo.add(cbChamp);
        bPlus.setFont(new java.awt.Font("Dialog", 0, 10));
        // Only the plus sign gets surrounding spaces in the visible formula; JEP ignores the
        // whitespace, and calcul receives a bare "+".
        bPlus.setText(" + ");
        bPlus.setPreferredSize(new java.awt.Dimension(20, 20));
        bPlus.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bPlus.setMinimumSize(new java.awt.Dimension(10, 10));
        bPlus.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bPlusActionPerformed(evt);
        	}
        });

        panneauCompo.add(bPlus);
        bMoins.setFont(new java.awt.Font("Dialog", 0, 10));
        bMoins.setText("-");
        bMoins.setPreferredSize(new java.awt.Dimension(20, 20));
        bMoins.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bMoins.setMinimumSize(new java.awt.Dimension(10, 10));
        bMoins.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bMoinsActionPerformed(evt);
        	}
        });

        panneauCompo.add(bMoins);
        bFois.setFont(new java.awt.Font("Dialog", 0, 10));
        bFois.setText("*");
        bFois.setPreferredSize(new java.awt.Dimension(20, 20));
        bFois.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bFois.setMinimumSize(new java.awt.Dimension(10, 10));
        bFois.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bFoisActionPerformed(evt);
        	}
        });

        panneauCompo.add(bFois);
        bDiv.setFont(new java.awt.Font("Dialog", 0, 10));
        bDiv.setText("/");
        bDiv.setPreferredSize(new java.awt.Dimension(20, 20));
        bDiv.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bDiv.setMinimumSize(new java.awt.Dimension(10, 10));
        bDiv.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bDivActionPerformed(evt);
        	}
        });

        panneauCompo.add(bDiv);
        bParentO.setFont(new java.awt.Font("Dialog", 0, 10));
        bParentO.setText("(");
        bParentO.setPreferredSize(new java.awt.Dimension(20, 20));
        bParentO.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bParentO.setMinimumSize(new java.awt.Dimension(10, 10));
        bParentO.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bParentOActionPerformed(evt);
        	}
        });

        panneauCompo.add(bParentO);
        bParentF.setFont(new java.awt.Font("Dialog", 0, 10));
        bParentF.setText(")");
        bParentF.setPreferredSize(new java.awt.Dimension(20, 20));
        bParentF.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bParentF.setMinimumSize(new java.awt.Dimension(10, 10));
        bParentF.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bParentFActionPerformed(evt);
        	}
        });

        panneauCompo.add(bParentF);
        bExp.setFont(new java.awt.Font("Dialog", 0, 10));
        bExp.setText("^");
        bExp.setPreferredSize(new java.awt.Dimension(20, 20));
        bExp.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bExp.setMinimumSize(new java.awt.Dimension(10, 10));
        bExp.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bExpActionPerformed(evt);
        	}
        });

        panneauCompo.add(bExp);
        jPanel1.add(panneauCompo);
        panneauChiffres.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));

        // Digit pad, laid out left to right with FlowLayout inside a fixed 100x140 preferred size,
        // so the ten 20-pixel buttons wrap onto several lines.
        panneauChiffres.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueCalcChamp.0"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new java.awt.Color(0, 51, 51))); 
        panneauChiffres.setPreferredSize(new java.awt.Dimension(100, 140));
        bUn.setFont(new java.awt.Font("Dialog", 0, 10));
        bUn.setText("1");
        bUn.setPreferredSize(new java.awt.Dimension(20, 20));
        bUn.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bUn.setMinimumSize(new java.awt.Dimension(10, 10));
        bUn.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bUnActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bUn);
        bDeux.setFont(new java.awt.Font("Dialog", 0, 10));
        bDeux.setText("2");
        bDeux.setPreferredSize(new java.awt.Dimension(20, 20));
        bDeux.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bDeux.setMinimumSize(new java.awt.Dimension(10, 10));
        bDeux.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bDeuxActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bDeux);
        bTrois.setFont(new java.awt.Font("Dialog", 0, 10));
        bTrois.setText("3");
        bTrois.setPreferredSize(new java.awt.Dimension(20, 20));
        bTrois.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bTrois.setMinimumSize(new java.awt.Dimension(10, 10));
        bTrois.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bTroisActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bTrois);
        bQuatre.setFont(new java.awt.Font("Dialog", 0, 10));
        bQuatre.setText("4");
        bQuatre.setPreferredSize(new java.awt.Dimension(20, 20));
        bQuatre.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bQuatre.setMinimumSize(new java.awt.Dimension(10, 10));
        bQuatre.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bQuatreActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bQuatre);
        bCinq.setFont(new java.awt.Font("Dialog", 0, 10));
        bCinq.setText("5");
        bCinq.setPreferredSize(new java.awt.Dimension(20, 20));
        bCinq.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bCinq.setMinimumSize(new java.awt.Dimension(10, 10));
        bCinq.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bCinqActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bCinq);
        bSix.setFont(new java.awt.Font("Dialog", 0, 10));
        bSix.setText("6");
        bSix.setPreferredSize(new java.awt.Dimension(20, 20));
        bSix.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bSix.setMinimumSize(new java.awt.Dimension(10, 10));
        bSix.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bSixActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bSix);
        bSept.setFont(new java.awt.Font("Dialog", 0, 10));
        bSept.setText("7");
        bSept.setPreferredSize(new java.awt.Dimension(20, 20));
        bSept.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bSept.setMinimumSize(new java.awt.Dimension(10, 10));
        bSept.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bSeptActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bSept);
        bHuit.setFont(new java.awt.Font("Dialog", 0, 10));
        bHuit.setText("8");
        bHuit.setPreferredSize(new java.awt.Dimension(20, 20));
        bHuit.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bHuit.setMinimumSize(new java.awt.Dimension(10, 10));
        bHuit.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bHuitActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bHuit);
        bNeuf.setFont(new java.awt.Font("Dialog", 0, 10));
        bNeuf.setText("9");
        bNeuf.setPreferredSize(new java.awt.Dimension(20, 20));
        bNeuf.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bNeuf.setMinimumSize(new java.awt.Dimension(10, 10));
        bNeuf.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bNeufActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bNeuf);
        bZero.setFont(new java.awt.Font("Dialog", 0, 10));
        bZero.setText("0");
        bZero.setPreferredSize(new java.awt.Dimension(20, 20));
        bZero.setMargin(new java.awt.Insets(0, 0, 0, 0));
        bZero.setMinimumSize(new java.awt.Dimension(10, 10));
        bZero.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bZeroActionPerformed(evt);
        	}
        });

        panneauChiffres.add(bZero);
        jPanel1.add(panneauChiffres);
        panneauFormule.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));

        panneauFormule.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueCalcChamp.46"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new java.awt.Color(0, 51, 51)));
        panneauFormule.setPreferredSize(new java.awt.Dimension(160, 140));
        panneauFormule.setFont(new java.awt.Font("Dialog", 0, 10));
        // A single-line JTextField; the 90-pixel preferred height only enlarges the box and does
        // not allow several lines.
        jtFormule.setPreferredSize(new java.awt.Dimension(140, 90));
        jtFormule.setLocation(0, 0);
        // Pressing Enter in the formula field re-evaluates it, which gives the same result the
        // document listener already produced.
        jtFormule.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		jtFormuleActionPerformed(evt);
        	}

			private void jtFormuleActionPerformed(ActionEvent evt) {
				evalueFormule();
			}
        });
        // Every insertion into or removal from the formula text, typed or set by a button handler,
        // triggers evalueFormule, so the result label follows the text as it changes.
        jtFormule.getDocument().addDocumentListener(new DocumentListener() {

			// Attribute changes do not occur in a plain text field, so changedUpdate needs no
			// evaluation.
			@Override
			public void changedUpdate(DocumentEvent e) {
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				evalueFormule();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				evalueFormule();
			}
        });

        panneauFormule.add(jtFormule);
        jPanel1.add(panneauFormule);
        panneauResultat.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));

        labelTexteResultat.setFont(new java.awt.Font("Dialog", 0, 10));
        labelTexteResultat.setPreferredSize(new java.awt.Dimension(100, 27));
        labelTexteResultat.setText(Messages.getString("BoiteDialogueCalcChamp.120"));
        labelTexteResultat.setForeground(new java.awt.Color(0, 51, 51));
        labelTexteResultat.setBackground(new java.awt.Color(204, 204, 204));
        labelTexteResultat.setHorizontalAlignment(SwingConstants.LEFT);
        labelTexteResultat.setPreferredSize(new java.awt.Dimension(160, 20));
        labelTexteResultat.setOpaque(true);
        labelTexteResultat.setVerticalTextPosition(SwingConstants.TOP);
        labelTexteResultat.setHorizontalTextPosition(SwingConstants.LEFT);

        panneauResultat.add(labelTexteResultat);
        labelResultat.setFont(new java.awt.Font("Dialog", 0, 10));
        labelResultat.setPreferredSize(new java.awt.Dimension(200, 27));
        labelResultat.setLocation(120, 27);
        labelResultat.setBorder(new EtchedBorder());
        labelResultat.setBackground(new java.awt.Color(255, 255, 255));
        // NaN is both the starting result and the text bOKActionPerformed rejects, so OK is
        // refused until an evaluation produces something else.
        labelResultat.setText("NaN");

        panneauResultat.add(labelResultat);
        pannelBouton.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER));

        bAnnuler.setFont(new java.awt.Font("Dialog", 0, 10));
        bAnnuler.setPreferredSize(new java.awt.Dimension(100, 27));
        bAnnuler.setText(Messages.getString("BoiteDialogueCalcChamp.50"));
        bAnnuler.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		bAnnulerActionPerformed(evt);
        	}
        });

        pannelBouton.add(bAnnuler);
        bOK.setFont(new java.awt.Font("Dialog", 0, 10));
        bOK.setText(Messages.getString("BoiteDialogueCalcChamp.52"));
        bOK.setPreferredSize(new java.awt.Dimension(100, 27));
        bOK.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		bOKActionPerformed(evt);
        	}
        });

        pannelBouton.add(bOK);
        // The add order here sets the vertical order of the rows under BoxLayout.
        getContentPane().add(pannelNom);
        getContentPane().add(jPanel1);
        getContentPane().add(panneauResultat);
        getContentPane().add(pannelBouton);
        pack();
    }
	
    /**
     * Hides and then releases the dialog's native resources. After dispose the dialog can still be
     * shown again, but everything typed in it is kept.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }	
	public static String intToStr ( int i )
	{
		return String.valueOf(i);
	}
	
    /**
     * Appends the selected field name, exactly as shown in the combo box, to the formula.
     * evalueFormule later replaces it with that field's first-row value. Nothing is added to
     * calcul, so calcul and the visible formula diverge once a field is chosen.
     */
    private void cbChampActionPerformed(ActionEvent evt) {
		String form = "";
		form = jtFormule.getText();
		cbChamp.getSelectedItem().toString();
		jtFormule.setText(form+cbChamp.getSelectedItem());
		evalueFormule();
	}
	
	
	/**
	 * Each digit handler follows one pattern: append the digit to the visible formula and to
	 * calcul, then re-evaluate. setText replaces the whole text, which already fires the document
	 * listener, so the explicit evalueFormule call repeats an evaluation that gives the same
	 * result.
	 */
	private void bUnActionPerformed(ActionEvent evt) {
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"1");		
		calcul += "1" ;
		evalueFormule();
	}	

	private void bDeuxActionPerformed(ActionEvent evt) {

		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"2");		
		calcul+="2";
		evalueFormule();
		
	}		

	private void bTroisActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"3");		
		calcul+="3";
		evalueFormule();		
		
	}		

	private void bQuatreActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"4");		
		calcul+="4";
		evalueFormule();		
		
	}
	
	private void bCinqActionPerformed(ActionEvent evt) {
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"5");		
		calcul+="5";
		evalueFormule();		
		
	}		

	private void bSixActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"6");		
		calcul+="6";
		evalueFormule();	
		
	}		

	private void bSeptActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"7");		
		calcul+="7";
		evalueFormule();	
		
	}		

	private void bHuitActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"8");		
		calcul+="8";
		evalueFormule();	
		
	}
	
	private void bNeufActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"9");		
		calcul+="9";
		evalueFormule();	
		
	}

	private void bZeroActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"0");		
		calcul+="0";
		evalueFormule();	
		
	}	

	
	/**
	 * Appends " + " to the display and "+" to calcul; for example, clicking 1, +, 2 shows "1 + 2"
	 * and leaves calcul as "1+2".
	 */
	private void bPlusActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+" + ");		
		calcul+="+";
		evalueFormule();	
		
	}
	
	
	/**
	 * A single '-' serves for subtraction and, at the start of the formula or after '(', as JEP's
	 * unary minus.
	 */
	private void bMoinsActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"-");		
		calcul+="-";
		evalueFormule();	
		
	}	

	

	/**
	 * Appends JEP's multiplication operator; JEP does not treat juxtaposed values as a product
	 * unless implicit multiplication is enabled, and it is not enabled here.
	 */
	private void bFoisActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"*");		
		calcul+="*";
		evalueFormule();	
		
	}		

	/**
	 * Appends the division operator; JEP evaluates it in floating point, so 7/2 shows as 3.5.
	 */
	private void bDivActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"/");		
		calcul+="/";
		evalueFormule();	
		
	}	

	
	/**
	 * Parentheses are appended without any balance check. A formula with an unmatched one fails to
	 * parse, and the label then reflects that failure.
	 */
	private void bParentOActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"(");		
		calcul+="(";
		evalueFormule();	
		
	}		

	private void bParentFActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+")");		
		calcul+=")";
		evalueFormule();	
		
	}		

	/**
	 * '^' is JEP's power operator; for example, 2^3 evaluates to 8.0.
	 */
	private void bExpActionPerformed(ActionEvent evt) {
		
		String form = "";
		form = jtFormule.getText();
		jtFormule.setText(form+"^");		
		calcul+="^";
		evalueFormule();	
		
	}		


	/**
	 * Discards the dialog without changing anything in the owner window.
	 */
	private void bAnnulerActionPerformed(ActionEvent evt) {
		
		setVisible(false);
		dispose();
		
	}	

	/**
	 * Accepts a string only if each one-character piece matches one of a fixed set of strings:
	 * digits, a space, a period and one localized message string. Spaces and several periods are
	 * all accepted, so "1 2" and "1..2" pass. An empty string returns true because the loop never
	 * runs.
	 */
	public boolean isNombre(String chaine)
	{
		boolean rep = true;

		int i = 0 ;
		int j = 1;
		// The loop stops at the first character that does not match; for "3a", i reaches 1, "a"
		// matches nothing, rep becomes false, and the loop ends.
		while((rep)&&(i<chaine.length()))
		{
			// j is always i + 1 here, so the substring is exactly the character at position i.
			String lett = chaine.substring(i,j);
			j=j+1;i=i+1;
			if( ((lett.compareTo("1")==0)) || ((lett.compareTo("2")==0)) || ((lett.compareTo("3")==0)) || ((lett.compareTo("4")==0)) || ((lett.compareTo("5")==0)) || ((lett.compareTo("6")==0)) || ((lett.compareTo(Messages.getString("BoiteDialogueCalcChamp.111"))==0)) || ((lett.compareTo("8")==0)) || ((lett.compareTo("9")==0)) || ((lett.compareTo("0")==0)) || ((lett.compareTo(" ")==0)) || ((lett.compareTo(".")==0)) )
			{
				rep = true;
			}
			else
			{
				rep = false;
			}
		}
		return rep;
	}
	
	/**
	 * Centers the dialog on the owner window and shows it; because the dialog is modal, this call
	 * returns only after the dialog is hidden.
	 */
	public void afficherBoiteDialogue(){
		setLocationRelativeTo(fen);
		setVisible(true);
	}
	
	
	/**
	 * Checks run in a fixed order: the result label must not read NaN, then the new name must be
	 * non-empty, then it must not equal any existing field name. Only when all three pass is the
	 * column created and the dialog closed; otherwise a message box explains the refusal and the
	 * dialog stays open.
	 */
	public void bOKActionPerformed(ActionEvent evt)
	{
		// A wait cursor is shown while the owner builds the new column, and it is restored at the
		// end on every path.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		String champ = jtNouvChamp.getText();
		String formule = jtFormule.getText();
		boolean existeDeja=false;
		int i = 0 ;
		// The text of the result label serves as the validity test, so this depends on
		// evalueFormule having run after the last edit; the document listener makes sure it has.
		if(labelResultat.getText().equals("NaN")==false)
		{
			// The comparison is exact and case-sensitive, and the loop keeps going after a match.
			// For example, with a field named "Prix", the name "prix" is accepted but "Prix" is
			// refused.
			for(  i = 0 ; i < columnNames.size() ; i++)
			{
				if(champ.compareTo(((champDonnees)columnNames.get(i)).nom) == 0 )
				{existeDeja=true;}
			}
			if(champ.compareTo("")==0 ){
				JOptionPane.showMessageDialog(fen, Messages.getString("BoiteDialogueCalcChamp.118"));
			}
			else{
				if(existeDeja==true){
					JOptionPane.showMessageDialog(fen, Messages.getString("BoiteDialogueCalcChamp.119"));
				}
				else{
					// The owner receives the formula as typed, still holding field names, and not
					// the first-row version evaluated here, so it can apply the formula to each
					// row itself.
					fen.afficherTableCalculerCol(champ, formule);
					setVisible(false);
					dispose();
					
				}
			}
		}
		else{
			JOptionPane.showMessageDialog(fen, Messages.getString("BoiteDialogueCalcChamp.121"));
		}
		// Runs on every path, including after dispose() in the success case.
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
	}

	/**
	 * The controls in this dialog route their events through their own anonymous listeners, and
	 * this interface method does nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
	}
	
	// evaluates the formula with field names replaced by the values of the first row
	private void evalueFormule(){
		int i = 0;

		// A new parser is created for each evaluation, so no variables or state carry over from
		// one edit to the next.
		JEP myParser = new JEP();
		String formuleVa = jtFormule.getText();
		// sans ligne de données, pas de première ligne où évaluer la formule
		if (tableau.isEmpty()) { labelResultat.setText(""); return; }
	
			// lastIndexOf serves only as a presence test, and fields are processed in columnNames
			// order. For example, if TableModel.remplacerChamp puts the value in place of the
			// name, "prix*2" with prix equal to 12 in row 0 becomes "12*2", and the label shows
			// 24.0.
			for ( i = 0 ; i < columnNames.size() ; i++)
			{
				String nomChamp =((champDonnees)columnNames.get(i)).nom;
				if(formuleVa.lastIndexOf(nomChamp)!=-1)
				{
					// Always reads row 0, so the preview shows the formula's value for the first
					// record only; toString gives the text placed into the expression.
					String valeur = getValueAt(0,i).toString();
					formuleVa = TableModel.remplacerChamp(formuleVa, nomChamp, valeur);
				}
			}
		// parseExpression records syntax errors in the parser instead of throwing, so a half-typed
		// formula such as "3 +" does not interrupt the listener.
		myParser.parseExpression(formuleVa);
		// Concatenating with "" turns the double into its Java text form, for example 24.0 or NaN;
		// bOKActionPerformed later compares this text with "NaN".
		labelResultat.setText(""+myParser.getValue());

	}
	/**
	 * Maps a row and column to the flat vector. With 4 columns, row 0 column 2 is element 2 and
	 * row 1 column 2 is element 1*4+2 = 6. An index past the end throws from Vector.elementAt.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return tableau.elementAt(rowIndex*columnNames.size()+columnIndex);
	}
}
