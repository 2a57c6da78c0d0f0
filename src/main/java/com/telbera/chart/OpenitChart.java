package com.telbera.chart;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.data.JCURLDataSource;
import com.klg.jclass.util.legend.JCMultiColLegend;
import com.telbera.chart.lang.ChartResourceHandler;
import com.telbera.lego.logging.Logger;
import com.telbera.lego.logging.LoggerEvent;
import com.telbera.lego.logging.LoggerListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;

public class OpenitChart extends JApplet implements Printable, LoggerListener, 
	ActionListener, MouseListener {
	
	// Instance attributes //
	private Container mainPane;  
	private JFrame printableCloneFrame;

	private JCChartChild chart;

	private JButton printButton;
	private JLabel statusLabel;
	private JMenuBar menu;
	private JMenuItem reset;
	private JMenu chartType;
	private JCheckBoxMenuItem logarithmic;
	private JCheckBoxMenuItem legend;
	private JCheckBoxMenuItem rotXAxis;
	private JCheckBoxMenuItem invertAxes;
	private JMenuItem advance;
	private JMenuItem save;
	private JMenuItem load;
	private JLabel help;
	
	private boolean noMinimumYValueSpecified = true;
	private boolean noMaximumYValueSpecified = true;
	
	private ChartResourceHandler resourceHandler;
	
	private double minimumYValueFromParameter = 0.0;
	private double maximumYValueFromParameter = 0.0;
	
	private static String APPLET_INFO_STRING = "© Copyright 1999-2005 by Example Corp.";

    /**
     * Parallel to chartTypeStrings: entry i here is the chart type for name i there. Both arrays
     * must keep the same length and order, since the chart-type menu, its Ctrl+digit shortcuts and
     * every lookup index them together.
     */
    protected static int[] chartTypes = { 8, 12,
											9, 10, 0, 1,
											11 };
	protected static String[] chartTypeStrings = {"AREA", "STACKING_AREA",
												  "BAR", "STACKING_BAR", "PLOT", "SCATTER_PLOT",
												  "PIE"};

	protected HashMap typeToStringMappings = new HashMap();
	
	
	public void init() { //===================================================================
		super.init();
		Logger.initialize();
		Logger.setLevel(Logger.VERBOSE);
		
		Logger.debug("Applet parameter-String: '" + this.paramString() + "'");
		
		// initialize the resource-handler
		this.resourceHandler = new ChartResourceHandler();
		
		// loop through our chart-types
		for(int i = 0; i < OpenitChart.chartTypeStrings.length; i++) {
			String type = OpenitChart.chartTypeStrings[i];
			String name = this.resourceHandler.getMessage("charttype." + type);
			this.typeToStringMappings.put(type, name);
		} // done looping through our chart-types
		
		// get the main pane to do stuff with
		this.mainPane = this.getContentPane();
		this.mainPane.setLayout(new BorderLayout());
		
		// add the main chart to it
		this.mainPane.add(this.getChart(), BorderLayout.CENTER);
		
		// add the print button and the status label below the chart
		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.add(this.getPrintButton(), BorderLayout.WEST);
		buttonPanel.add(this.getStatusLabel(), BorderLayout.CENTER);
		this.mainPane.add(buttonPanel, BorderLayout.SOUTH);
		
		// add the menu to this applet
		this.setJMenuBar(this.getMenuBar());
		
		Logger.verbose("ExampleCorp Chart, " + this.getAppletInfo() + ", $Revision: 1.1.2.2 $");
		
		
	} // end init();
	
	private JCChart getChart() { //===========================================================
		if(this.chart == null) {
			
			// make a new chart
			this.chart = new JCChartChild();
		
			for(int i = 0; i < OpenitChart.chartTypeStrings.length; i++) {
				// The chart.data.chartType parameter must be present, because equalsIgnoreCase is
				// called on it. A name that matches nothing leaves the view's own chart type in
				// place.
				if(this.getParameter("chart.data.chartType").equalsIgnoreCase(OpenitChart.chartTypeStrings[i])) {
					this.chart.getDataView(0).setChartType(OpenitChart.chartTypes[i]);
				}
			} // finished looping through chart-types
		
			String dataParameter = this.getParameter("chart.dataFile");
		
			Logger.debug("Documentbase: '" + this.getDocumentBase() + "'");
			// Resolves the data file against the page's folder. A base ending in dir/page.html
			// becomes one ending in dir/, then chart.dataFile is appended. A base with no '/' at
			// all gives an empty prefix, since lastIndexOf returns -1 and -1 + 1 is 0.
			String dataSourceString = this.getDocumentBase().toString();
			dataSourceString = dataSourceString.substring(0, dataSourceString.lastIndexOf('/') + 1);
			dataSourceString += dataParameter;
			Logger.debug("Datasource: '" + dataSourceString + "'");
		
			// On either failure the chart stays without a data source, but initialization still
			// runs below. Labelling then finds no points.
			try {
				JCURLDataSource dataSource = new JCURLDataSource(dataSourceString);
				this.chart.getDataView(0).setDataSource(dataSource);
			} catch (MalformedURLException mURLe) {
				Logger.error("Unable to make proper URL for datafile, therefore unable to load data");
				mURLe.printStackTrace();
			} catch (IOException ioe) {
				Logger.error("Unable to load data from URL");
				ioe.printStackTrace();
			} // end try/catch
		
			// do the rest of the chart-initialization
			this.initializeChartParameters(this.chart);
		
		} // end if we have no chart to display -> creating it
	
		return this.chart;
	} // end getChart();
	
	private void initializeChartParameters(JCChart chart) { //=====================================
		// set various parameters
		chart.setBackground(Color.white);
		
		chart.setTrigger(0, new EventTrigger(2, 1));
		chart.setTrigger(1, new EventTrigger(1, 2));
		chart.setTrigger(2, new EventTrigger (0, 0));
		chart.setAllowUserChanges(true);
		
		// Trigger 0 was already set above; this later value is the one that stays.
		chart.setTrigger(0, new EventTrigger(4,
													6));
		
		// finished setting various random parameters
		
		// create the header of the chart
		JLabel header = new JLabel( new ImageIcon("about-small.png"));
		chart.setHeader(header);
		header.setVisible (true);
		
		// set the footer of the chart
		JLabel footer = (JLabel) chart.getFooter();
		footer.setText(this.getParameter("chart.footer.text"));
		footer.setVisible(true);
		
		// set the parameters of the y-axis
		JCAxis yAxis = chart.getChartArea().getYAxis(0);
		yAxis.setGridVisible(true);       
		yAxis.setGridSpacingIsDefault(true);
		yAxis.getGridStyle().getLineStyle().setColor(Color.gray);
		yAxis.setTitle(new JCAxisTitle(this.getParameter("chart.yaxis.title.text")));
		
		// set y-axis minimum-value from applet parameter
		String yAxisMinimumString = this.getParameter("chart.yaxis.min");
		if(yAxisMinimumString != null) {
			minimumYValueFromParameter = this.getDoubleValueFromParameter("chart.yaxis.min");
			yAxis.setMin(minimumYValueFromParameter);
			// The x-axis origin is placed at the same value as the y minimum.
			chart.getDataView(0).getXAxis().setOrigin(minimumYValueFromParameter);
			Logger.verbose("Setting minimum-value for y-axis" + minimumYValueFromParameter + "'");
			// These flags and values are what resetAxes restores later. A non-numeric value still
			// counts as specified, with a bound of 0.0.
			noMinimumYValueSpecified = false;
		} else {
			Logger.debug("No minimum value found for y-Axis from applet parameters");
		} // done checking of the minimum-value was set from applet parameters

		// set y-axis maximum-value from applet parameter
		String yAxisMaximumString = this.getParameter("chart.yaxis.max");
		if(yAxisMaximumString != null) {
			maximumYValueFromParameter = this.getDoubleValueFromParameter("chart.yaxis.max");
			yAxis.setMax(maximumYValueFromParameter);
			Logger.verbose("Setting maximum-value for y-axis" + maximumYValueFromParameter + "'");
			noMaximumYValueSpecified = false;
		} else {
			Logger.debug("No maximum value found for y-Axis from applet parameters");
		} // done checking of the maximum-value was set from applet parameters
		
		// finished setting y-axis parameters
		
		// set the parameters of the x-axis 
		JCAxis xAxis = chart.getChartArea().getXAxis(0);
		xAxis.setTitle(new JCAxisTitle(this.getParameter("chart.xaxis.title.text")));
		String xAnnotationMethod = this.getParameter("chart.xaxis.annotationMethod");
		// The chart.xaxis.annotationMethod parameter must be present, and the match is
		// case-sensitive. Only the other method reads chart.xaxis.gap.
		if(xAnnotationMethod.equals("Time_Labels")) {
			xAxis.setAnnotationMethod(2);
		} else {
			xAxis.setAnnotationMethod(3);
			xAxis.setGap(this.getIntValueFromParameter("chart.xaxis.gap"));
		}
		// Time values are counted from the epoch, new Date(0).
		xAxis.setTimeBase(new Date(0));
		// finished setting x-axis parameters
		
		// add tooltips to all the data-points
		this.dataLabelChart(chart);
		
		// for 3D's sake!
		JCChartArea chartArea = chart.getChartArea();
		chartArea.setRotation(this.getIntValueFromParameter("chart.chartArea.rotation"));
		chartArea.setDepth(this.getIntValueFromParameter("chart.chartArea.depth"));
		chartArea.setElevation(this.getIntValueFromParameter("chart.chartArea.elevation"));
		
		// Set the 'reshow' time to 1,000 milliseconds (1 second)
		ToolTipManager.sharedInstance().setReshowDelay(1000);
	}
	
	private JMenuBar getMenuBar() { //===========================================================
		if(this.menu == null) {
			
			this.menu = new JMenuBar();
			this.menu.setBackground(new Color(230,230,230));
			this.menu.setBorderPainted(false);
			
			// menu-header
			JMenu file = this.getFileMenu();
			file.setBackground(new Color(230,230,230));
			
			// menu header for view-settings -> always shown /////////////////////////////////////////////////////////
			
			JMenu settings = this.getSettingsMenu();
			settings.setBackground(new Color(230,230,230));
			
			// menuitems for 'Load Style' and 'Save Style'
			file.add(this.getLoadChartStyle());
			file.add(this.getSaveChartStyle());
			
			// menuitem for 'reset-zoom'
			settings.add(this.getResetChart());
			// menuitem for 'chart-type' -> submenu
			settings.add(this.getChartType());
			// menuitem for 'Invert-axes'
			settings.add(this.getInvertAxes());
			// menuitem for 'Toggle logarithmic-scale'
			settings.add(this.getToggleLogarithmic());
			// menuitem for 'Toggle legend'
			settings.add(this.getToggleLegend());
			// menuitem for 'Toggle label-rotation'
			settings.add(this.getToggleLabelRotation());
			
			
			// put a line between the normal settings, and the 'advanced' setting
			settings.addSeparator();
			settings.add(this.getAdvancedMenuItem());
			
			
			// add to the menu
			this.menu.add(file);
			this.menu.add(settings);
			
			this.menu.add(this.getHelp());
			
		} // finished creating the menu
		
		return this.menu;
	}
	
	private JLabel getHelp() { //============================================================
		if(this.help == null) {
			this.help = new JLabel("?    ");
			
			// Lines of the draginfo message are joined with <br>, with none after the last. For
			// example, "a\nb" becomes <HTML><DIV>a<br>b</DIV></HTML>.
			String[] tokens = this.resourceHandler.getMessage("draginfo").split("\n");
			
			// labels should accept HTML by default
			String tipText = "<HTML><DIV>";
			for(int i = 0; i < tokens.length; i++) {
				tipText += tokens[i];
				
				if((i + 1)< tokens.length) {
					tipText += "<br>";
				}
			} // end looping through tokens
			
			tipText += "</DIV></HTML>";
			
			this.help.setToolTipText(tipText);
			this.help.addMouseListener(this);
			// The glue is added to the menu bar before getMenuBar adds this label, so the label
			// sits at the far right. This relies on this.menu already existing, so call it only
			// from getMenuBar.
			this.menu.add(Box.createHorizontalGlue());
		} // end if not instantiated yet
		
		return this.help;
	} // end getHelp();
	
	private JMenu getFileMenu() { //=========================================================
		JMenu file = new JMenu(this.resourceHandler.getMessage("menu.file"));
		file.setMnemonic(KeyEvent.VK_F);
		file.setDisplayedMnemonicIndex(0);
		return file;
	}
	
	private JMenu getSettingsMenu() { //=========================================================
		JMenu settings = new JMenu(this.resourceHandler.getMessage("menu.settings"));
		settings.setMnemonic(KeyEvent.VK_S);
		settings.setDisplayedMnemonicIndex(0);
		return settings;
	}
	
	private JMenuItem getLoadChartStyle() { //==================================================
		if(this.load == null) {
			this.load = new JMenuItem(this.resourceHandler.getMessage("menuitem.load-style"));
			this.load.addActionListener(this);
			this.load.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK, false));
			this.load.setDisplayedMnemonicIndex(1);
		}
		return this.load;
	} // end getLoadChartStyle();
	
	private JMenuItem getSaveChartStyle() { //==================================================
		if(this.save == null) {
			this.save = new JMenuItem(this.resourceHandler.getMessage("menuitem.save-style"));
			this.save.addActionListener(this);
			this.save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
			this.save.setDisplayedMnemonicIndex(0);
		}
		return save;
	}
	
	private JMenuItem getResetChart() { //====================================================
		if( this.reset == null) {
			
			this.reset = new JMenuItem(this.resourceHandler.getMessage("menuitem.reset-zoom"));
			this.reset.addActionListener(this);
			this.reset.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK, false));
			this.reset.setDisplayedMnemonicIndex(6);
		}
		
		return this.reset;
	}
	
	// Settings-menu ////////////////////////////////////////////////////////////////////////////////
	
	
	private JMenu getChartType() { //====================================================
		if(this.chartType == null) {
			this.chartType = new JMenu(this.resourceHandler.getMessage("menu.charttype"));
			ButtonGroup group = new ButtonGroup();
			
			// properties //
			int numKey = KeyEvent.VK_1;
			String type = this.getParameter("chart.data.chartType");
			
			int i = 0;

			for(;i < OpenitChart.chartTypeStrings.length; i++) {
				String value = this.resourceHandler.getMessage("charttype." +
																chartTypeStrings[i]);
				// instantiate the menu-item and listen to it
				JRadioButtonMenuItem rbMenuItem = new JRadioButtonMenuItem(value);
				group.add(rbMenuItem);
				this.chartType.add(rbMenuItem);
				
				// check if this should be selected
				if(OpenitChart.chartTypeStrings[i].equalsIgnoreCase(type))
					rbMenuItem.setSelected(true);
				
				// add the keyboard-shortcuts
				rbMenuItem.setAccelerator(KeyStroke.getKeyStroke(numKey + i, InputEvent.CTRL_MASK, false));
				
				rbMenuItem.addActionListener(this);
			} // end looping through chart-types to add shortcuts
		
		} // end if the chart-type menu is not created yet

		return this.chartType;
	} // end getChartType();
	
	private JCheckBoxMenuItem getInvertAxes() { //=========================================
		if(invertAxes == null) {
			invertAxes = new JCheckBoxMenuItem(this.resourceHandler.getMessage("menuitem.invert-axes"));
			invertAxes.addActionListener(this);
			invertAxes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK, false));
			invertAxes.setDisplayedMnemonicIndex(0);
		}
		return invertAxes;
	}
	
	private JMenuItem getToggleLegend() { //======================================================
		if(this.legend == null) {
			
			// determine the max num of rows:
			JCMultiColLegend mclegend = new JCMultiColLegend();
			// Allows one legend row per 20 pixels of applet height. For example, a height of 400
			// gives 20 rows; 45 series give 2.25 columns, which rounds up to 3, so the legend
			// starts hidden. Below 20 pixels maxRows is 0, and the division gives Infinity, which
			// as an int is Integer.MAX_VALUE, so the legend is hidden.
			int maxRows = this.getSize().height / 20;
			
			// we will make sure that we get all entries on a chart
			double numColsD = (double) this.chart.getDataView(0).getNumSeries() / maxRows;
			
			// we round our numOfCols up from a double
			mclegend.setNumColumns((int) Math.ceil(numColsD));
			
			this.chart.setLegend(mclegend);
			
			// make sure that we only display legend if we have enough space
			boolean displayLegend = mclegend.getNumColumns() <= 2;
			
			this.chart.getLegend().setVisible(displayLegend);
			
			this.legend = new JCheckBoxMenuItem(this.resourceHandler.getMessage("checkbox.legend"));
			this.legend.addActionListener(this);
			this.legend.setSelected(displayLegend);
			this.legend.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK, false));
			this.legend.setDisplayedMnemonicIndex(0);
		}
		
		return this.legend;
	} // end getToggleLegend()
	
	private JMenuItem getToggleLogarithmic() { //=================================================
		if(this.logarithmic == null) {
			this.logarithmic = new JCheckBoxMenuItem(this.resourceHandler.getMessage("checkbox.log"));
			this.logarithmic.addActionListener(this);
			this.logarithmic.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK, false));
			this.logarithmic.setDisplayedMnemonicIndex(2);
		}
		
		return this.logarithmic;
	} // end getToggleLogarithmic();
	
	private JMenuItem getToggleLabelRotation() { //===================================================
		if(this.rotXAxis == null) {
			this.rotXAxis = new JCheckBoxMenuItem(this.resourceHandler.getMessage("checkbox.labelrotate"));
			this.rotXAxis.addActionListener(this);
			this.rotXAxis.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK, false));
			this.rotXAxis.setDisplayedMnemonicIndex(0);
		}
		return this.rotXAxis;
	} // end getToggleLabelRotation
	
	private JMenuItem getAdvancedMenuItem() { //===========================================
		if(this.advance == null) {
			this.advance = new JMenuItem(this.resourceHandler.getMessage("menuitem.advanced-settings"));
			this.advance.addActionListener(this);
			this.advance.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK, false));
			this.advance.setDisplayedMnemonicIndex(0);
		}
		
		return this.advance;
	} // end getAdvancedMenuItem
	
	// Button-panel ////////////////////////////////////////////////////////////////////////////////
	
	private JButton getPrintButton() { //================================================================
		if (this.printButton == null) {
			this.printButton = new JButton("Print report");
			this.printButton.addActionListener(this);
		}
		return this.printButton;
	}
	
	private JLabel getStatusLabel() { //=================================================================
		if (this.statusLabel == null) {
			this.statusLabel = new JLabel("", JLabel.CENTER);
			this.statusLabel.setOpaque(true);
			this.statusLabel.setBackground(Color.white);
			Logger.addLoggerListener(this, Logger.WARNING);
		}
		return this.statusLabel;
	}
	
	// Helper methods ///////////////////////////////////////////////////////////////////////////////
	
	public void dataLabelChart(JCChart chart) { //=======================================================
		// Batching holds back redraws until every label is added, then setBatched(false) applies
		// them together.
		chart.setBatched(true);
		for (int nView = 0; nView < chart.getNumData(); nView++) {
			Logger.trace("Data-labelling: Starting to look at view no. " + nView);
			ChartDataView view = chart.getDataView (nView);
			for (int nSeries = 0; nSeries < view.getNumSeries(); nSeries++) {
				Logger.trace("Data-labelling: Starting to look at series no. " + nSeries);
				ChartDataViewSeries series = view.getSeries (nSeries);
				// A blank or whitespace-only series label adds no prefix. For example, a label "
				// CPU " with y 3.5 gives "CPU:  3.5".
				String dataLabel = 
					series.getLabel().trim().length()>0 ? series.getLabel().trim() + ":  " : "";
				
				for (int nPoint=series.getFirstPoint();nPoint<=series.getLastPoint(); nPoint++) {
					Logger.trace("Data-labelling: looking at point " + nPoint);
					// Points whose value is exactly zero get no tooltip label.
					if (series.getY(nPoint)!=0) {
						JCChartLabel cl = new JCChartLabel(dataLabel + Double.toString(series.getY(nPoint)));
						Logger.trace("Data-labelling: setting label of data to '" + dataLabel + Double.toString(
								series.getY(nPoint)) + "'");
						cl.setDataIndex (new JCDataIndex (view, series, nSeries, nPoint));
						cl.setAttachMethod (3);
						cl.setDwellLabel(true);
						cl.setAnchor(10);
						chart.getChartLabelManager().addChartLabel(cl);
						
					} // end if data-value is different from zero
					
				} // finished looping through points in views
				
			} // end looping through series in a view
			
		} // end looping through all views of the chart
		
		chart.setBatched(false);
	} // end data-label-chart
	
	private int getIntValueFromParameter(String appletParameter) {
		try {
			// A missing parameter also ends up here, because parsing null as an Integer throws
			// NumberFormatException. Both cases give 0.
			return Integer.parseInt(this.getParameter(appletParameter));
		} catch(NumberFormatException nfe) {
			Logger.warning("Error formatting number from appletParameter '" + appletParameter + "'");
			nfe.printStackTrace();
			return 0;
		}
	} // end getIntValueFromParameter(String appletParameter)
	
	private double getDoubleValueFromParameter(String appletParameter) {
		try {
			// Parsing null as a Double throws NullPointerException, which is not caught here. That
			// is why callers check the parameter for null first.
			return Double.parseDouble(this.getParameter(appletParameter));
		} catch(NumberFormatException nfe) {
			Logger.warning("Error formatting number from appletParameter '" + appletParameter + "'");
			nfe.printStackTrace();
			return 0.0;
		}
	} // end getDoubleValueFromParameter(String appletParameter)
	
	// Helper methods ///////////////////////////////////////////////////////////////////////////////
	
	public String getAppletInfo() { //=====================================================
		return APPLET_INFO_STRING;
	} 
	
	public void chartPrint() { //==========================================================
		try {
			PrinterJob printJob = PrinterJob.getPrinterJob();
			printJob.setJobName("[Example Corp] Chart print");
			printJob.setCopies(1);
			
			Book book = new Book();
			PageFormat documentPageFormat = new PageFormat();
			// pageDialog returns the format it was given if the user cancels, so the book always
			// gets a format.
			documentPageFormat = printJob.pageDialog(documentPageFormat);
			book.append(this, documentPageFormat);
			
			printJob.setPageable(book);
			// If the print dialog is cancelled, nothing is printed.
			if (!printJob.printDialog())
				return;
			printJob.print();
		} catch (PrinterException px) {
			Logger.error("Chart cannot print");
			px.printStackTrace();
		} // end try/catch
		
	} // end chartPrint 

	// Printable-methods
	public int print(Graphics g, PageFormat pf, int pageIndex) { //=========================
		// Everything prints on one page, so any later page index ends the job.
		if (pageIndex > 0) {
			return Printable.NO_SUCH_PAGE;
		}        
		
		double origoX = pf.getImageableX();
		double origoY = pf.getImageableY();
		
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		
		Logger.debug("Origo X: " + origoX + "; Origo Y: " + origoY + "; Height: " + height + "; Width: " + width);
		
		
		Graphics2D g2 = (Graphics2D) g;
		// Translate before scaling so the offset to the imageable area is not shrunk as well. At
		// 0.7, a pane 800 units wide prints 560 wide.
		g2.translate(origoX, origoY);

		g2.scale(0.7,0.7);
		
		this.getContentPane().paint(g2);        
		return Printable.PAGE_EXISTS;
	}  // end print

	public void messageLogged(LoggerEvent event) { //=======================================
		// statusLabel is created before this listener is registered in getStatusLabel, so it is
		// set whenever messages arrive here.
		this.statusLabel.setText("<HTML><FONT COLOR='red'>" + event + "</FONT></HTML>");        
	}

	public void actionPerformed(ActionEvent event) { //=========================================
		Logger.debug("ActionEvent taking place for ExampleCorp chart");
		
		JComponent source = (JComponent)event.getSource();
		
		// this reset-button sends the max and min values back to the original given in the HTML
		if (source == reset) {
			// Restores the axis bounds given as parameters, not the current zoom.
			this.resetAxes();

		} else if (source == logarithmic) { // if the source is to switch to logarithmic-scale
			this.toggleLogarithmic((JCheckBoxMenuItem) source);
		
		// if the source is to print the chart to a printer
		} else if (source == this.printButton)  {
			this.chartPrint();
		
		// if the source is to toggle the 'legend'
		} else if(source == this.legend) {
			
			JCheckBoxMenuItem sourceCheckBox = (JCheckBoxMenuItem) source;
			
			Logger.verbose("Toggling showing of legend to " + sourceCheckBox.isSelected());
			
			this.chart.getLegend().setVisible(sourceCheckBox.isSelected());
		
			// if the source is to rotate the X-axis labels
		} else if(source == this.rotXAxis) {
			JCheckBoxMenuItem sourceCheckBox = (JCheckBoxMenuItem) source;
			JCAxis xAxis = this.chart.getChartArea().getXAxis(0);

			if(sourceCheckBox.isSelected()) {
				Logger.verbose("Rotating x-axis labels 90 degrees to left");
				xAxis.setAnnotationRotation(3);
			} else {
				Logger.verbose("Rotating x-axis labels to 0 degrees");
				xAxis.setAnnotationRotation(0);
			} // finished checking whether to rotate or not
			
		
		} else if(source == this.advance) {
			this.chart.showLaunchPropertyPage();

		} else if(source == this.save) {
			Logger.verbose("Saving chart style");
			ChartStyleLoader csLoader = new ChartStyleLoader(this.chart);
			csLoader.createChartStyleFile();
			
		} else if(source == this.invertAxes) {
			
			Logger.verbose("Inverting Dataview Axes");
			this.invertDataviewAxes();
			
		} else if (source == this.load) {
			Logger.verbose("Loading chart style.");
			ChartStyleLoader csLoader = new ChartStyleLoader(this.chart);
			csLoader.loadChartStyleFile(this);
			// Reset after loading, so the parameter bounds replace whatever axis bounds the style
			// carried.
			this.resetAxes();
			
		// if the source is what chart-type to switch to
		} else {
			// Any source not matched above lands here and must be an AbstractButton. Its text is
			// compared with the translated names, so when two types share a translated name the
			// first one wins.
			String name = ((AbstractButton)event.getSource()).getText();
			Logger.verbose(name);
			
			// start looping through our charts to see which on to set
			for(int i = 0; i < OpenitChart.chartTypeStrings.length; i++) {
				if(name.equalsIgnoreCase(this.resourceHandler.getMessage("charttype." +
																		  OpenitChart.chartTypeStrings[i]))) {
					this.chart.getDataView(0).setChartType(OpenitChart.chartTypes[i]);
					Logger.verbose("Setting chart-type to " + OpenitChart.chartTypeStrings[i]);
					return;
				}
			}
		} // end if everything else : setting chart-type
	} // end actionPerformed(ActionEvent)
	
	private void invertDataviewAxes() { //========================================================
		List dataview = this.chart.getDataView();

		for (int i = 0; i < dataview.size(); i++){
			ChartDataView cDataView = (ChartDataView)dataview.get(i);
			boolean isInverted = cDataView.isInverted();
			// Flips every view, not only view 0, whatever the checkbox shows. The checkbox and the
			// views match only if the views start uninverted.
			cDataView.setInverted(!isInverted);
		}
	}
	
	private void resetAxes() { //====================================================================
		Logger.verbose("Resetting axes");
		chart.setBatched(true);
		ChartDataView dataView = chart.getDataView(0);

		// X bounds always return to their defaults. Y bounds return to the parameter values where
		// they were given.
		dataView.getXAxis().setMinIsDefault(true);
		dataView.getXAxis().setMaxIsDefault(true);

		if(this.noMinimumYValueSpecified) {
			dataView.getYAxis().setMinIsDefault(true);
		} else {
			dataView.getYAxis().setMin(this.minimumYValueFromParameter);
		}
		
		if(this.noMaximumYValueSpecified) {
			dataView.getYAxis().setMaxIsDefault(true);
		} else {
			dataView.getYAxis().setMax(this.maximumYValueFromParameter);
		}
		chart.setBatched(false);
	}
	
	private void toggleLogarithmic(JCheckBoxMenuItem sourceCheckBox) {
		boolean isLogarithmic = sourceCheckBox.isSelected();
		
		// if the item was selected -> show it aka make it on
		if(isLogarithmic) {
			Logger.debug("Hole value: " + this.chart.getDataView(0).getHoleValue());
			// While the y-axis is logarithmic the hole value is 0, which lines up with zero having
			// no logarithm. Turning it off sets the hole value to -1. The hole value is always
			// changed before setLogarithmic is called.
			chart.getDataView(0).setHoleValue(0);
			Logger.debug("Hole value: " + this.chart.getDataView(0).getHoleValue());
	
		// if the item was de-selected -> we don't want it displayed
		} else {
			chart.getDataView(0).setHoleValue(-1);
		} // end if
		Logger.verbose("Setting chart's 'logarithmic' to " + isLogarithmic);
		
		chart.getDataView(0).getYAxis().setLogarithmic(isLogarithmic);
		
	} // end toggleLogarithmic
	
	/**
	 * Gives the applet a public way to call launchPropertyPage from the advanced-settings item.
	 */
	class JCChartChild extends JCChart {
		public JCChartChild() {
			super();
		}
		public void showLaunchPropertyPage() {
			launchPropertyPage(new Point(0,0));
		}
	} // end inner class

	public void mouseClicked(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {
		if(e.getSource() == this.help)
			ToolTipManager.sharedInstance().setInitialDelay(0);
	}

	public void mouseExited(MouseEvent e) {
		if(e.getSource() == this.help)
			ToolTipManager.sharedInstance().setInitialDelay(1000);
	}

} // end OpenitChart
