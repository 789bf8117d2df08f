CREATE SCHEMA IF NOT EXISTS appuser;

CREATE TABLE IF NOT EXISTS appuser.person (
	userid varchar PRIMARY KEY,
	email varchar,
	password varchar,
	firstname varchar,
	lastname varchar
);

CREATE TABLE IF NOT EXISTS appuser.product (
	productid varchar PRIMARY KEY,
	description varchar,
	price integer,
	gewicht integer
);
