-- The election database shipped as the asset src/main/assets/mymaphk.sqlite (built by build.py).
-- Only the tables and columns the app's queries read, with a few rows each. The tables and
-- columns are named as the code names them (DatabaseHelper, DcMapActivity, DistrictListLoader).
-- X/Y are Hong Kong 1980 Grid metres (EPSG:2326).

-- District Council constituency areas, one table per year (DcMapActivity: "DC" + year). DISTRICT_ is the
-- column DcMapActivity and DcOptionActivity filter on (DatabaseHelper.getNameSuffix gives ""), DISTRICT_EN/_TC the
-- district names DistrictListLoader lists.
CREATE TABLE DC2019 (CACODE TEXT PRIMARY KEY, DISTRICT_ TEXT, DISTRICT_EN TEXT, DISTRICT_TC TEXT, ENAME TEXT, CNAME TEXT, X REAL, Y REAL);
INSERT INTO DC2019 VALUES
 ('A01', 'Central & Western', 'Central & Western', '中西區', 'Chung Wan', '中環', 833500, 816500),
 ('A02', 'Central & Western', 'Central & Western', '中西區', 'Mid Levels East', '半山東', 834000, 815700),
 ('A03', 'Central & Western', 'Central & Western', '中西區', 'Castle Road', '衛城', 833300, 815900),
 ('B01', 'Wan Chai', 'Wan Chai', '灣仔', 'Hennessy', '軒尼詩', 836300, 815500),
 ('E01', 'Yau Tsim Mong', 'Yau Tsim Mong', '油尖旺', 'Tsim Sha Tsui West', '尖沙咀西', 835700, 818300);

CREATE TABLE DC2023 (CACODE TEXT PRIMARY KEY, DISTRICT_ TEXT, DISTRICT_EN TEXT, DISTRICT_TC TEXT, ENAME TEXT, CNAME TEXT, X REAL, Y REAL);
INSERT INTO DC2023 VALUES
 ('A01', 'Central & Western', 'Central & Western', '中西區', 'Central & Western East', '中西區東', 834000, 816000),
 ('A02', 'Central & Western', 'Central & Western', '中西區', 'Central & Western West', '中西區西', 832000, 816000),
 ('B01', 'Wan Chai', 'Wan Chai', '灣仔', 'Wan Chai West', '灣仔西', 836200, 815600),
 ('B02', 'Wan Chai', 'Wan Chai', '灣仔', 'Wan Chai East', '灣仔東', 837600, 815300);

-- Legislative Council geographical constituencies (DatabaseHelper.searchAddresses: the table is
-- the year as the code passes it).
CREATE TABLE "2021" (LCCODE TEXT PRIMARY KEY, ENAME TEXT, CNAME TEXT, EDISTRICT TEXT, CDISTRICT TEXT,
  XMID REAL, YMID REAL, PLANNO TEXT, EEDITION TEXT, CEDITION TEXT);
INSERT INTO "2021" VALUES
 ('LC1', 'Hong Kong Island East', '香港島東', 'Eastern; Wan Chai', '東區; 灣仔', 840500, 814500, 'LC2021-1', '1', '1'),
 ('LC2', 'Hong Kong Island West', '香港島西', 'Central & Western; Southern', '中西區; 南區', 832500, 813000, 'LC2021-2', '1', '1'),
 ('LC3', 'Kowloon East', '九龍東', 'Kwun Tong', '觀塘', 842000, 820500, 'LC2021-3', '1', '1');
