<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:fo="http://www.w3.org/1999/XSL/Format" xmlns:n1="http://www.xmlspy.com/schemas/orgchart">
	<xsl:param name="versionParam" select="'1.0'"/>
	<xsl:template match="/n1:PrintData">
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="2cm">
					<fo:region-body/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="A4">
				<fo:flow flow-name="xsl-region-body">
					<fo:block font-size="14pt" font-weight="bold">Comprovante de pagamento</fo:block>
					<fo:block>Cliente: <xsl:value-of select="n1:cliente"/></fo:block>
					<fo:block>Valor: <xsl:value-of select="n1:valor"/></fo:block>
					<xsl:for-each select="n1:itens/n1:Row">
						<fo:block><xsl:value-of select="n1:descricao"/> - <xsl:value-of select="n1:quantia"/></fo:block>
					</xsl:for-each>
					<fo:block font-size="8pt">Vers&#227;o <xsl:value-of select="$versionParam"/></fo:block>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>
</xsl:stylesheet>
