-- Tables read by JFGlobalMessages.loadMessages and JFProperties.loadProperties, and the messages the infra raises.
create table applicationmessage (
	idapp		varchar(10)	not null,
	idmessage	varchar(10)	not null,
	idlang		varchar(10)	not null,
	iddevice	varchar(10)	not null,
	txtmessage	varchar(1000)	not null,
	primary key (idapp, idmessage, idlang, iddevice)
);

create table mstproperties (
	idserver	varchar(40)	not null,
	propname	varchar(200)	not null,
	propvalue	varchar(2000),
	enabled		varchar(1)	not null,
	primary key (idserver, propname)
);

insert into applicationmessage values
	('A1', '10001', 'eng', '**', 'The value is not a valid number ({0})'),
	('A1', '10002', 'eng', '**', 'Required property {0} is missing'),
	('A1', '10003', 'eng', '**', 'Value {0} of {1} is below the minimum {2}'),
	('A1', '10004', 'eng', '**', 'Value {0} of {1} is above the maximum {2}'),
	('A1', '10005', 'eng', '**', 'Missing parameter {0}'),
	('A1', '10069', 'eng', '**', 'No property starts with {0}'),
	('A1', '10070', 'eng', '**', 'Property {0} equals the prefix {1}');
