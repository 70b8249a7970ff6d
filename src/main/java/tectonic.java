/*
 * Builds, checks, saves and reloads grids of cells split into zones, where a zone of n cells must
 * hold the characters 1 to n and no two touching cells, diagonals included, may hold the same
 * text. The main panel reads a row and column count and opens a Grille window, either blank or
 * filled from a saved file. In a blank window, cells are first labelled by typed text or by
 * painted text color; Ok turns those labels into zone numbers, splits disconnected zones and draws
 * thick borders between zones. Formate, Vérifie and Enregistre then work on the shared zones array
 * and the cell fields, and the saved file is what the open button reads back.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Control panel of the launch frame; each of its three buttons opens a separate Grille window.
 */
public class tectonic extends JPanel implements ActionListener {
	static final long serialVersionUID=220831L;
	JTextField jtfnl=new JTextField("5",5);
	JTextField jtfnc=new JTextField("4",5);
	JButton jbng=new JButton("Nouvelle grille");
	JButton jbof=new JButton("Ouvrir un fichier");
	JButton jbgc=new JButton("Créer une grille complète");
	/**
	 * A character's position in this string is its value, so '1' stands for 1 and 'A' for 10; zone
	 * numbers and cell values are written and read through it.
	 */
	String listenbres="0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Window titles that also mark the mode: Grille compares its title with sng to choose how Ok
	 * builds zones, and enregistre skips the last two as file names.
	 */
	static String sng="Nouvelle grille";
	static String sngc="Nouvelle grille complète";
	static String sgv="Grille vierge";

	/**
	 * One grid window. Ok, or loading a file, must fill zones before Formate, Vérifie or
	 * Enregistre can use it.
	 */
	protected class Grille extends JFrame implements ActionListener, ComponentListener, FocusListener {
		static final long serialVersionUID=220831L;
		int nl,nc;
		JTextField jtfgrilleij=new JTextField();
		JTextField [][]jtfgrille;
		JButton jbok=new JButton("Ok");
		JButton jbf=new JButton("Fixe");
		JButton jbfo=new JButton("Formate");
		JButton jbv=new JButton("Vérifie");
		JButton jbe=new JButton("Enregistre");
		JRadioButton jrbn=new JRadioButton("",true);
		JRadioButton jrbb=new JRadioButton("",false);
		JRadioButton jrbr=new JRadioButton("",false);
		JRadioButton jrbv=new JRadioButton("",false);
		Font F,Fs2;
		JPanel jpg;
		/**
		 * Zone number of each cell, null until Ok runs or a file is loaded.
		 */
		int zones[][];
		Color couleur=Color.BLACK;
		/**
		 * True for a complete grid or a loaded file: zones then come from the cell colors, and the
		 * typed text is kept.
		 */
		boolean bbgc;
		/**
		 * Set by Ok so that the next focus gain is ignored and does not recolor a cell.
		 */
		boolean bfg=false;

		public Grille(int nl,int nc,String titre) {
			super(titre);
			try {
				this.nl=nl;this.nc=nc;
				// Any title other than sng, including a file name, selects color-based zones.
				bbgc=(titre.compareTo(sng)!=0);
				JPanel jpg1=new JPanel();
				add(jpg1);
				jpg1.setLayout(new BorderLayout());
				JPanel jpb=new JPanel();
				jpg1.add(jpb,BorderLayout.NORTH);
				jpb.add(jbf);
				jbf.addActionListener(this);
				jpb.add(jbfo);
				jbfo.addActionListener(this);
				jpb.add(jbv);
				jbv.addActionListener(this);
				jpb.add(jbe);
				jbe.addActionListener(this);
				ButtonGroup bgcouleur=new ButtonGroup();
				bgcouleur.add(jrbn);
				jpb.add(jrbn);
				jrbn.setBackground(Color.BLACK);
				jrbn.addActionListener(this);
				bgcouleur.add(jrbb);
				jpb.add(jrbb);
				jrbb.setBackground(Color.BLUE);
				jrbb.addActionListener(this);
				bgcouleur.add(jrbr);
				jpb.add(jrbr);
				jrbr.setBackground(Color.RED);
				jrbr.addActionListener(this);
				bgcouleur.add(jrbv);
				jpb.add(jrbv);
				jrbv.setBackground(Color.GREEN);
				jrbv.addActionListener(this);
				jpb.add(jbok);
				jbok.addActionListener(this);
				jpg=new JPanel();
				jpg1.add(jpg,BorderLayout.CENTER);
				jpg.setLayout(new GridLayout(nl,nc));
				jpg.addComponentListener(this);
				jtfgrille=new JTextField[nl][nc];
				for(int i=0;i<nl;i++) {
					for(int j=0;j<nc;j++) {
						JTextField jtf=new JTextField(" ");
						jtf.addFocusListener(this);
						jpg.add(jtf);
						jtfgrille[i][j]=jtf;
					}
				}
			} catch(NegativeArraySizeException ex) {
				affiche_message(ex.toString());
			} catch(NumberFormatException ex) {
				affiche_message(ex.toString());
			}
			
			// The window is at least 500 by 700 pixels and grows by 80 per column and 100 per row;
			// for example, nc=8 gives a width of 640.
			setSize(Integer.max(500,80*nc),Integer.max(700,100*nl));
			setVisible(true); 
		}

		/**
		 * A cell edge gets a 3-pixel border on the outside of the grid or where the neighbour
		 * across it is in another zone, and a 1-pixel border otherwise, so zone outlines appear
		 * thick.
		 */
		private void delimite_zones() {
			int nba[]=new int[nl*nc];
			int nz=0;
			for(int i=0;i<nl;i++) {
				for(int j=0;j<nc;j++) {
					int k=zones[i][j];
					if(nba[k]==0) nz++;
					nba[k]++;
					int haut=1;
					int gauche=1;
					int bas=1;
					int droite=1;
					final int epb=3;
					if(i==0) haut=epb;
					if(i==nl-1) bas=epb;
					if(j==0) gauche=epb;
					if(j==nc-1) droite=epb;
					if((i>0)&&(k!=zones[i-1][j])) haut=epb;
					if((j>0)&&(k!=zones[i][j-1])) gauche=epb;
					if((i<nl-1)&&(k!=zones[i+1][j])) bas=epb;
					if((j<nc-1)&&(k!=zones[i][j+1])) droite=epb;
					jtfgrille[i][j].setBorder(BorderFactory.createMatteBorder(haut,gauche,bas,droite,Color.BLACK));
				}
			}			
		}

		/**
		 * A single character from listenbres that appears only once in its zone is a placed value
		 * and gets the full font. Anything else is treated as notes and gets half the size.
		 * Before Ok there are no zones yet, so every cell gets half the size.
		 */
		private void formate() {
			int dl=getWidth();
			// The full font is half a column's share of the window width; a 500-pixel window with
			// 4 columns gives 62, and the note font gets 31.
			int fh=dl/nc/2;
			F=new Font("Arial, Helvetica, sans-serif",Font.PLAIN,fh);
			Fs2=new Font("Arial, Helvetica, sans-serif",Font.PLAIN,fh/2);
			for(int i=0;i<nl;i++) {
				for(int j=0;j<nc;j++) {
					JTextField jtfgrilleij=jtfgrille[i][j];
					String temp=jtfgrilleij.getText().trim();
					boolean unique=false;
					if(temp.length()==1) {
						int ind=indStr2int(temp,0);
						if((ind>=0)&&(zones!=null)) {
							unique=true;	
							int zij=zones[i][j];
							for(int k=0;k<nl;k++) {
								for(int l=0;l<nc;l++) {
									// Only the other cells of the same zone are compared, using
									// their trimmed text.
									if(!(((k==i)&&(l==j))||(zij!=zones[k][l]))) {
										if(temp.compareTo(jtfgrille[k][l].getText().trim())==0) {
											unique=false;
											break;
										}
									}
								}
								if(!unique) break;
							}
						}
					}
					if(unique) {
						jtfgrilleij.setFont(F);
						jtfgrilleij.setText(temp);
					} else {
						jtfgrilleij.setFont(Fs2);
						jtfgrilleij.setText(temp);
					}
				}
			}
		}
		
		/**
		 * Returns false on the first blank cell or on a cell whose text equals its upper, left,
		 * upper-left or upper-right neighbour; these four checks cover every pair of the eight
		 * touching neighbours once.
		 */
		private boolean verifie_voisins() {
			for(int i=0;i<nl;i++) {
				for(int j=0;j<nc;j++) {
					String s=jtfgrille[i][j].getText().trim();
					if(s.length()==0) return false;
					if((i>0)&&(s.compareTo(jtfgrille[i-1][j].getText().trim())==0)) return false;
					if((j>0)&&(s.compareTo(jtfgrille[i][j-1].getText().trim())==0)) return false;
					if((i>0)&&(j>0)&&(s.compareTo(jtfgrille[i-1][j-1].getText().trim())==0)) return false;
					if((i>0)&&(j<nc-1)&&(s.compareTo(jtfgrille[i-1][j+1].getText().trim())==0)) return false;
				}
			}
			return true;
		}

		/**
		 * Counts the cells of each zone, then requires zone k to hold exactly the characters 1 to
		 * its size. It assumes zone numbers run from 0 to nz-1, which is what Ok produces.
		 */
		private boolean verifie_coherence() {
			int nba[]=new int[nl*nc];
			int nz=0;
			for(int i=0;i<nl;i++) {
				for(int j=0;j<nc;j++) {
					int k=zones[i][j];
					if(nba[k]==0) nz++;
					nba[k]++;
				}
			}
			for(int k=0;k<nz;k++) {
				String s="";
				for(int i=0;i<nl;i++) {
					for(int j=0;j<nc;j++) {
						if(zones[i][j]==k) {
							String temp=jtfgrille[i][j].getText().trim();
							s+=temp;
						}
					}
				}
				// Each cell holds at least one character after verifie_voisins, so equal lengths
				// mean each cell holds exactly one; for example, 3 cells must concatenate to 3
				// characters.
				if(s.length()!=nba[k]) return false;
				// With length n and all of 1 to n present, the zone holds each value once; for
				// example, "312" passes for a 3-cell zone and "113" fails.
				for(int l=1;l<=nba[k];l++) {
					if(s.indexOf(index2char(l))<0) return false;
				}
			}
			return true;
		}
		
		/**
		 * Writes a text file in four parts: the row count, one line of zone characters per row,
		 * one line of values per row with * for a cell that is not a single character, then one
		 * line per cell as text|color letter.
		 */
		private void enregistre() {
			File wp = null;
			try {
				wp = new File(".").getCanonicalFile();
			} catch(IOException e) {;}
			JFileChooser jfc=new JFileChooser(wp);
			jfc.setDialogTitle("Enregistrer...");
			String titre=getTitle();
			// A file name is suggested only when the title is neither generic one, for example a
			// grid that was opened or saved before.
			if((titre.compareTo(sngc)!=0)&&(titre.compareTo(sgv)!=0)) jfc.setSelectedFile(new File(getTitle()));
			File fic=(jfc.showSaveDialog(null)==JFileChooser.APPROVE_OPTION)?jfc.getSelectedFile():null;
			if(fic!=null) {
				try {
					String filename=fic.toString();
					PrintWriter pw=new PrintWriter(new BufferedWriter(new FileWriter(filename)));
					pw.println("# "+filename);
					pw.println("# nombre de lignes");
					pw.println(Integer.toString(nl));
					pw.println("# n° de la zone pour chaque case");
					for(int i=0;i<nl;i++) {
						String temp="";
						for(int j=0;j<nc;j++) {
							// index2char writes zone numbers 36 and above as a space, and the
							// loader reads that space back as -1.
							temp+=index2char(zones[i][j]);
							
						}
						pw.println(temp);
					}
					pw.println("# valeurs");
					for(int i=0;i<nl;i++) {
						for(int j=0;j<nc;j++) {
							String temp=jtfgrille[i][j].getText().trim();
							if(temp.length()==1) {
								pw.print(temp);
							} else {
								pw.print("*");
							}
						}
						pw.println();
					}
					pw.println("# grille en l'état");
					for(int i=0;i<nl;i++) {
						for(int j=0;j<nc;j++) {
							JTextField jtfgrilleij=jtfgrille[i][j];
							Color cjtfij=jtfgrilleij.getForeground();
							String cc="N";
							if(cjtfij.equals(Color.BLUE)) cc="B";
							else if(cjtfij.equals(Color.RED)) cc="R";
							else if(cjtfij.equals(Color.GREEN)) cc="V";
							// Colors are written as N, B, R or V; any other foreground is written
							// as N and reloaded as black.
							pw.println(jtfgrilleij.getText().trim()+"|"+cc);
						}
					}
					pw.close();
					// The new title is a file name, so the next save suggests this file.
					setTitle(filename);
				} catch(IOException ex) {
					affiche_message("IOException");
				} catch(SecurityException ex) {
					affiche_message("SecurityException");
				}
			} else {
				affiche_message("nom de fichier invalide ou absent");
			}
		}
		
		/**
		 * Flood fill over the four side neighbours: relabels every unvisited cell connected to
		 * (i,j) that still has zone k0 as k1, and clears bp as it goes. Each while loop ends by
		 * the second call at the latest, because the first call has already cleared that cell's
		 * bp.
		 */
		private boolean fillZone(int i,int j,int k0,int k1,boolean[][] bp) {
			if( (i>=0) && (i<nl) && (j>=0) && (j<nc) ) {
				if(bp[i][j]) {
					if(k0==zones[i][j]) {
						bp[i][j]=false;
						zones[i][j]=k1;
						while(fillZone(i,j+1,k0,k1,bp)) {;};
						while(fillZone(i,j-1,k0,k1,bp)) {;};
						while(fillZone(i+1,j,k0,k1,bp)) {;};
						while(fillZone(i-1,j,k0,k1,bp)) {;};
						return true;
					}
				}
			}
			return false;
		}
		
		@Override
		public void actionPerformed(ActionEvent ev) {
			// Ok turns the cell labels into zones and enables the other buttons; it can be used
			// only once per window.
			if(ev.getSource()==jbok) {
				if(!bbgc) setTitle(sgv);
				jbok.setEnabled(false);
				jbf.setEnabled(true);
				jbfo.setEnabled(true);
				jbe.setEnabled(true);
				jbv.setEnabled(true);
				int nz=0;
				zones=new int[nl][nc];
				// Distinct labels in order of first appearance. There are at most nl*nc of them,
				// so the search below always stops at a match or a free slot inside the array.
				String tjtf[]=new String[nl*nc];
				for(int i=0;i<nl;i++) {
					for(int j=0;j<nc;j++) {
						JTextField jtfgc=jtfgrille[i][j];
						String c=null;
						if(bbgc) {
							// In color mode the label is the cell's text color, so cells painted
							// the same color share a zone.
							c=jtfgc.getForeground().toString();
						} else {
							// In text mode the typed text is the zone label and is cleared so
							// values can be entered.
							c=jtfgc.getText().trim();
							jtfgc.setText("");
						}
						int k;
						for(k=0;tjtf[k]!=null;k++) {
							if(tjtf[k].compareTo(c)==0) break;
						}
						if(tjtf[k]==null) {
							tjtf[k]=c;
							nz++;
						}
						zones[i][j]=k;
					}
				}
				// Séparation des zones non connexes (s'il y en a)
				boolean bdz[]=new boolean[nl*nc];
				for(int k0=0;k0<nz;k0++) bdz[k0]=true;
				boolean bp[][]=new boolean[nl][nc];
				for(int i=0;i<nl;i++) for(int j=0;j<nc;j++) bp[i][j]=true;
				for(int i=0;i<nl;i++) {
					for(int j=0;j<nc;j++) {
						if(bp[i][j]) {
							int k0=zones[i][j];
							int k1=k0;
							// The first connected piece of a label keeps its number, and every
							// later piece gets a new one; for example, two separate areas labelled
							// "a" become zones 0 and nz.
							if(bdz[k1]) bdz[k1]=false;
							else {
								k1=nz;
								nz++;
							}
							fillZone(i,j,k0,k1,bp);
						}
					}
				}
				// Tracé des zones
				delimite_zones();
				// The Ok click moves focus to a cell, and that first focus gain must not paint it.
				bfg=true;
				return;
			}
			// Fixe gives the last focused cell the full font from the latest formate.
			if(ev.getSource()==jbf) {
				jtfgrilleij.setFont(F);
				jtfgrilleij.setText(jtfgrilleij.getText().trim());
				return;
			}
			if(ev.getSource()==jbfo) {
				formate();
				return;
			}
			// Adjacency is checked before the zone contents, so a blank cell is reported with the
			// neighbour message.
			if(ev.getSource()==jbv) {
				if(!verifie_voisins()) {
					affiche_message("cellules voisines identiques ou incohérence dans le contenu d'un cellule");
					return;
				}
				if(!verifie_coherence()) {
					affiche_message("contenu de cellule(s) incohérent");
					return;
				}
				affiche_message("grille Ok");
				return;
			}
			if(ev.getSource()==jbe) {
				enregistre();
				return;
			}
			// The chosen color is applied to each cell that gains focus afterwards.
			if(ev.getSource()==jrbb) {
				couleur=Color.BLUE;
				return;
			}
			if(ev.getSource()==jrbn) {
				couleur=Color.BLACK;
				return;
			}
			if(ev.getSource()==jrbr) {
				couleur=Color.RED;
				return;
			}
			if(ev.getSource()==jrbv) {
				couleur=Color.GREEN;
				return;
			}
		}
		
		@Override
		public void focusGained(FocusEvent fe) {
			if(bfg) {
				bfg=false;
				return;
			}
			// Records the cell for Fixe and paints its text in the current color; in color mode
			// this is how zones are drawn before Ok.
			jtfgrilleij=(JTextField)fe.getSource();
			jtfgrilleij.setForeground(couleur);
		}

		@Override
		public void focusLost(FocusEvent fe) {;}

		@Override
		public void componentResized(ComponentEvent ce) {
			// Refreshes the font sizes whenever the grid panel is resized, since formate sizes
			// them from the window width.
			if(ce.getSource()==jpg) formate();
		
		}

		@Override
		public void componentMoved(ComponentEvent ce) {;}

		@Override
		public void componentShown(ComponentEvent ce) {;}

		@Override
		public void componentHidden(ComponentEvent ce) {;}
	}
	
	public tectonic() {
		add(new JLabel("nl : "));
		add(jtfnl);
		add(new JLabel("nc : "));
		add(jtfnc);
		add(jbng);
		jbng.addActionListener(this);
		add(jbgc);
		jbgc.addActionListener(this);
		add(jbof);
		jbof.addActionListener(this);
	}

	/**
	 * Returns the value of character i of s, case-insensitive, or -1 when that character is not in
	 * listenbres or i is past the end of s.
	 */
	private int indStr2int(String s,int i) {
		int indstr2int;
		try {
			indstr2int=listenbres.indexOf(s.toUpperCase().charAt(i));
		} catch(StringIndexOutOfBoundsException ex) {
			indstr2int=-1;
		}
		return indstr2int;
	}
	
	/**
	 * Inverse of indStr2int; any index outside listenbres, negative included, gives a single
	 * space.
	 */
	private String index2char(int index) {
		String is;
		try {
			is=listenbres.substring(index,index+1);
		} catch(IndexOutOfBoundsException e) {
			is=" ";
		}
		return is;
	}	
		
	private void affiche_message(String s) {
		JOptionPane.showMessageDialog(null,s,"",JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Skips lines starting with '#'. An empty line comes back as a single space, so only end of
	 * file or a read error gives null.
	 */
	private String ouvrir_ligne(BufferedReader br) {
		String s=null;
		try {
			while(true) {
				s=br.readLine();
				if(s==null) return null;
				if(s.length()==0) s=" ";
				if(s.charAt(0)!='#') break;
			}
		} catch (IOException e ) {
			affiche_message("problème de lecture");
			return null;
		}
		return s;
	}
	
	/**
	 * Reads the format written by enregistre. The first row of zone characters sets nc, so every
	 * later row must be at least that long.
	 */
	private Grille ouvrir_fichier() {
		BufferedReader br=null;
		File wp = null;
		String nomfic;
		try {
			wp = new File(".").getCanonicalFile();
		} catch(IOException e) {;}
		JFileChooser jfc=new JFileChooser(wp);
		jfc.setDialogTitle("Ouvrir...");
		File fic=(jfc.showOpenDialog(null)==JFileChooser.APPROVE_OPTION)?jfc.getSelectedFile():null;
		if(fic!=null) {
			try {
				nomfic=fic.toString();
				br=new BufferedReader(new FileReader(nomfic)); //Ouverture en lecture
				String s=ouvrir_ligne(br);
				if(s==null) return null;
				// A row count that is not a number throws NumberFormatException, which this method
				// does not catch.
				int nl=Integer.valueOf(s);
				int nc=0;
				s=ouvrir_ligne(br);
				if(s==null) return null;
				if(s.length()==0) return null;
				nc=s.length();
				Grille grille=new Grille(nl,nc,nomfic);
				grille.zones=new int[nl][nc];
				// The zones come from the file, so Ok stays disabled while the other buttons
				// remain usable.
				grille.jbok.setEnabled(false);
				for(int j=0;j<nc;j++) grille.zones[0][j]=indStr2int(s,j);
				for(int i=1;i<nl;i++) {
					s=ouvrir_ligne(br);
					if((s==null)||(s.length()==0)) return null;
					for(int j=0;j<nc;j++) grille.zones[i][j]=indStr2int(s,j);
				}
				for(int i=0;i<nl;i++) {
					s=ouvrir_ligne(br);
					if((s!=null)&&(s.length()!=0)) {
						for(int j=0;j<nc;j++) {
							String c=s.toUpperCase().substring(j,j+1);
							int k=listenbres.indexOf(c);
							// Any character outside listenbres, such as the saved *, becomes a
							// blank cell.
							if(k==-1) c=" ";
							grille.jtfgrille[i][j].setText(c);
						}
					}
				}
				int i,j;
				for(i=0;i<nl;i++) {
					for(j=0;j<nc;j++) {
						// The per-cell state part is optional: reading stops at end of file, and
						// the cells read so far replace the values set above.
						if((s=ouvrir_ligne(br))==null) break;
						String sc,cc;
						try {
							// A line without '|' makes substring fail, and the whole line is then
							// kept as the cell text.
							int k=s.indexOf("|");
							sc=s.substring(0,k++);
							cc=s.substring(k);
							grille.jtfgrille[i][j].setText(sc);
							Color couleur=Color.BLACK;
							if(cc.compareTo("B")==0) couleur=Color.BLUE;
							else if(cc.compareTo("V")==0) couleur=Color.GREEN;
							else if(cc.compareTo("R")==0) couleur=Color.RED;
							grille.jtfgrille[i][j].setForeground(couleur);
						} catch(IndexOutOfBoundsException e) {
							grille.jtfgrille[i][j].setText(s);
						}
					}
					// Stops the outer loop too once the file has ended.
					if(s==null) break; 
				}
				grille.delimite_zones();
				return grille;
			} catch(IOException ex) {
				affiche_message("IOException");
				return null;
			} catch(SecurityException ex) {
				affiche_message("SecurityException");
				return null;
			} finally {
				try {
					if(br!=null) br.close();
				} catch(IOException e) {;}
			}
		} else {
			affiche_message("Pas de fichier sélectionné");
			return null;
		}
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		// Both buttons open a blank grid; the title decides whether Ok reads zones from text or
		// from colors.
		if((ev.getSource()==jbng)||(ev.getSource()==jbgc)) {
			String titre=(ev.getSource()==jbgc)?sngc:sng;
			Grille g;
			try {
				g=new Grille(Integer.parseInt(jtfnl.getText()),Integer.parseInt(jtfnc.getText()),titre);
			} catch(NumberFormatException ex) {
				affiche_message(ex.toString());
				return;
			}
			// These stay disabled until Ok has built zones, since each of them reads that array.
			g.jbf.setEnabled(false);
			g.jbfo.setEnabled(false);
			g.jbe.setEnabled(false);
			g.jbv.setEnabled(false);
			return;
		}
		if(ev.getSource()==jbof) {
			ouvrir_fichier();
		}
	}
	
	/**
	 * Opens the small launch frame; closing it ends the program along with every grid window.
	 */
	public static void main(String[] args) {
		tectonic panel=new tectonic();
		JFrame f=new JFrame("Tectonic");
		f.add(panel);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(700,80);
		f.setVisible(true);
	}	
}
